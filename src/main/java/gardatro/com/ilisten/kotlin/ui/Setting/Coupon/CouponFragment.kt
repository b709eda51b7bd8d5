/*
 * The coupon screen's first page: sends the typed code through CouponViewModel.sendCoupon and
 * shows the server's answer, and lists the account's past redemptions. A redemption that
 * succeeds clears the code, reloads the list and makes the screen answer RESULT_OK.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.FragmentCuponContentBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

/**
 * Wires the view to a CouponViewModel scoped to this fragment. The send button posts the typed
 * code, and two observers tied to the view lifecycle react to sendCoupondata and getCouponHistory.
 * A successful send calls getCouponHistory, and a successful history swaps in a fresh adapter.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CouponFragment : Hilt_CouponFragment() {
    private var _binding: FragmentCuponContentBinding? = null
    /**
     * This throws if read after onDestroyView. The observers use viewLifecycleOwner, so they stop
     * before _binding is cleared.
     */
    private val binding get() = _binding!!
    private val mViewModel: CouponViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCuponContentBinding.inflate(inflater, container, false)

        binding.sendBtn.setDoubleClickListener {
            // The code is sent exactly as typed, even when empty; this screen makes no check of
            // its own.
            mViewModel.sendCoupon(binding.cuponCode.text.toString())
        }
        mViewModel.sendCoupondata.observe(viewLifecycleOwner) {
            // Loading and any other state fall into the empty else branch and show nothing.
            when (it) {
                is ApiState.Success -> {
                    Snackbar.make(binding.root, it.item.message, Snackbar.LENGTH_LONG).show()
                    binding.cuponCode.setText("")
                    // This sets the result on the hosting CouponActivity, which the Settings tab
                    // opened through its resultLauncher.
                    requireActivity().setResult(Activity.RESULT_OK)
                    mViewModel.getCouponHistory()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.getCouponHistory.observe(viewLifecycleOwner) {
            // A new adapter replaces the whole list on each success. Failure and loading leave the
            // previous list on screen.
            if (it is ApiState.Success) binding.cuponRecycleview.adapter = CouponHistoryAdapter(it.item.data.results)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding with the view, since the fragment can outlive it while on the
        // pager.
        _binding = null
    }
}
