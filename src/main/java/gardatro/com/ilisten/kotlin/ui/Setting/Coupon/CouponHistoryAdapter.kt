/*
 * The coupon page's list of past redemptions: each row the package, the code and the date.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.databinding.ItemCuponContentBinding
import gardatro.com.ilisten.kotlin.model.entities.CouponHistoryResult

class CouponHistoryAdapter(private val list: List<CouponHistoryResult>) : RecyclerView.Adapter<CouponHistoryAdapter.ViewHolder>() {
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
