/*
 * Shows the linked-accounts rows: each sign-in method's icon and name with its linked or unlinked
 * mark, and the delete-account row without a mark. A tap on a row reports its position to the
 * listener the screen sets.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.AccountManager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ItemAccManagerBinding
import gardatro.com.ilisten.kotlin.model.entities.AccountBindingType
import gardatro.com.ilisten.kotlin.model.entities.AccountManagerBinding

/**
 * Updates go through submitList, and DiffCallback decides which rows changed, so callers hand over
 * a new list rather than editing rows in place.
 */
class AccountManagerAdapter :
    ListAdapter<AccountManagerBinding, AccountManagerAdapter.ViewHolder>(DiffCallback()) {

    private var clickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(position: Int)
    }

    /**
     * Replaces any earlier listener. Rows that are already bound still reach the new one, because
     * their click lambda reads this field when tapped, not when bound.
     */
    fun setOnItemClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    class ViewHolder(val binding: ItemAccManagerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * The when is used as an expression, so it must cover every AccountBindingType case; a new
         * case will not compile until it gets an icon here.
         */
        holder.binding.accountListImg.setImageResource(
            when (item.bindingType) {
                AccountBindingType.Mobile -> R.drawable.ic_login_account
                AccountBindingType.Facebook -> R.drawable.ic_login_facebook
                AccountBindingType.Google -> R.drawable.ic_login_google
                AccountBindingType.Apple -> R.drawable.ic_login_apple
                AccountBindingType.Delete -> R.drawable.ic_close
            }
        )
        holder.binding.accountList.text = item.bindingType.displayName
        /**
         * Visibility is set on every bind, so a holder recycled from the Delete row shows its
         * label again when it is bound to a sign-in row.
         */
        holder.binding.bindingTxt.isVisible = item.bindingType != AccountBindingType.Delete
        holder.binding.bindingTxt.text = if (item.isBinding) "已綁定" else "未綁定"
        /**
         * bindingAdapterPosition is read at tap time, not captured at bind time, so a row shifted
         * by a later diff reports where it is now.
         */
        holder.binding.accmanagerLayout.setOnClickListener { clickListener?.onClick(holder.bindingAdapterPosition) }
    }

    class DiffCallback : DiffUtil.ItemCallback<AccountManagerBinding>() {
        /**
         * Rows count as the same row when they have the same bindingType, so a change to isBinding
         * alone rebinds that row in place instead of removing it and inserting it again.
         */
        override fun areItemsTheSame(oldItem: AccountManagerBinding, newItem: AccountManagerBinding) =
            oldItem.bindingType == newItem.bindingType
        /**
         * Compares rows with AccountManagerBinding's equals; when that is false, the row is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: AccountManagerBinding, newItem: AccountManagerBinding) =
            oldItem == newItem
    }
}
