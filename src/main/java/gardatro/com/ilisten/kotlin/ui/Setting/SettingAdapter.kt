/*
 * Shows the Settings tab's rows: each row's icon, its title (subhead) and its caption, such as the
 * VIP state. A tap on a row reports its position to the listener the fragment sets.
 */
package gardatro.com.ilisten.kotlin.ui.Setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.databinding.ItemSettingviewBinding
import gardatro.com.ilisten.kotlin.model.entities.Setting

class SettingAdapter : ListAdapter<Setting, SettingAdapter.ViewHolder>(DiffCallback()) {

    private var clickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    class ViewHolder(val binding: ItemSettingviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSettingviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.ivLeft.setImageResource(item.leftImg)
        holder.binding.tvSubhead.setText(item.subhead)
        holder.binding.tvCaption.text = item.caption
        holder.binding.llContent.setOnClickListener { clickListener?.onClick(holder.bindingAdapterPosition) }
    }

    class DiffCallback : DiffUtil.ItemCallback<Setting>() {
        override fun areItemsTheSame(oldItem: Setting, newItem: Setting) = oldItem.subhead == newItem.subhead
        override fun areContentsTheSame(oldItem: Setting, newItem: Setting) = oldItem == newItem
    }
}
