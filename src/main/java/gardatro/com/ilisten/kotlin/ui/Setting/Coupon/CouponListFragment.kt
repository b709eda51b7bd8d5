/*
 * Shows the coupon news list. onCreateView inflates the binding, attaches a CouponListAdapter and
 * observes getCouponNews on the Hilt-provided CouponViewModel. Each Success replaces the adapter's
 * list with its results; Loading, Failure and Empty change nothing.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.FragmentCuponContentListBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.CouponNews

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CouponListFragment : Hilt_CouponListFragment(){

    /**
     * Throws NullPointerException while _binding is null, so it may only be read after
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private val mViewModel:CouponViewModel by viewModels()
    private var _binding: FragmentCuponContentListBinding? = null
    private var  mAdapter = CouponListAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCuponContentListBinding.inflate(inflater, container, false)
        val view = binding.root

        // Set up RecyclerView with an adapter
        binding.cuponListRecycleview.adapter = mAdapter

        // Using viewLifecycleOwner ties the observer to the view's lifecycle, so a recreated view
        // does not stack duplicate observers.
        mViewModel.getCouponNews.observe(viewLifecycleOwner) {
            when (it) {
                is ApiState.Loading -> {}
                is ApiState.Success -> {
                    mAdapter.submitList(it.item.data.results)
                }
                is ApiState.Failure -> {}
                is ApiState.Empty -> {}
            }
        }

        return view
    }

}
