/*
 * The coupon screen's first page: sends the typed code through CouponViewModel.sendCoupon and
 * shows the server's answer, and lists the account's past redemptions. A redemption that
 * succeeds clears the code and reloads the list.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.FragmentCuponContentBinding
import gardatro.com.ilisten.databinding.ItemCuponContentBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.CouponHistoryResult
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CouponFragment : Hilt_CouponFragment() {
    private var _binding: FragmentCuponContentBinding? = null
    private val binding get() = _binding!!
    private val mViewModel: CouponViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCuponContentBinding.inflate(inflater, container, false)

        binding.sendBtn.setDoubleClickListener {
            mViewModel.sendCoupon(binding.cuponCode.text.toString())
        }
        mViewModel.sendCoupondata.observe(viewLifecycleOwner) {
            when (it) {
                is ApiState.Success -> {
                    Snackbar.make(binding.root, it.item.message, Snackbar.LENGTH_LONG).show()
                    binding.cuponCode.setText("")
                    mViewModel.getCouponHistory()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.getCouponHistory.observe(viewLifecycleOwner) {
            if (it is ApiState.Success) binding.cuponRecycleview.adapter = HistoryAdapter(it.item.data.results)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class HistoryAdapter(private val list: List<CouponHistoryResult>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemCuponContentBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemCuponContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.couponName.text = list[position].sale_package_name
            holder.binding.couponCode.text = list[position].coupon
            holder.binding.couponDate.text = list[position].exchange_date
        }
    }
}
