/*
 * The account-settings rows under their group headers.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.view.isVisible
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ItemSettingBinding
import gardatro.com.ilisten.databinding.ItemSettingHeaderBinding
import gardatro.com.ilisten.kotlin.model.entities.AccountSetting
import gardatro.com.ilisten.kotlin.util.EasyDataStore

/** Header rows show the group's title; the other rows their icon, title and caption; the
 * mobile-network row shows its switch, which stores switch_wifi_status when flipped. */
class AccountSettingAdapter(private val rows: List<AccountSetting>) : BaseAdapter() {
    /**
     * The list's size and order are fixed at construction, and every position indexes rows
     * directly.
     */
    override fun getCount() = rows.size
    override fun getItem(position: Int) = rows[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getViewTypeCount() = 2
    override fun getItemViewType(position: Int) = if (rows[position].isHeaders) 0 else 1
    /**
     * A disabled row takes no press highlight, and ListView does not deliver its item clicks, so
     * SettingActivity never sees a header tap.
     */
    override fun isEnabled(position: Int) = !rows[position].isHeaders

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = rows[position]
        val inflater = LayoutInflater.from(parent.context)
        if (row.isHeaders) {
            val header = convertView?.let { ItemSettingHeaderBinding.bind(it) }
                ?: ItemSettingHeaderBinding.inflate(inflater, parent, false)
            header.settingSectionHeader.setText(row.subhead)
            return header.root
        }
        val item = convertView?.let { ItemSettingBinding.bind(it) } ?: ItemSettingBinding.inflate(inflater, parent, false)
        item.settingImg.setImageResource(row.leftImg)
        item.settingTxt.setText(row.subhead)
        item.subTxt.text = row.caption
        // The switch row is found by its title resource, so using a different string for that row
        // would lose the switch.
        val isSwitch = row.subhead == R.string.account_setting_wifi
        item.arrowImg.isVisible = !isSwitch
        item.switchNetwork.isVisible = isSwitch
        // The old listener is cleared first. Otherwise setting isChecked on a recycled switch
        // would fire it and write the stored value back during binding; non-switch rows are left
        // with no listener.
        item.switchNetwork.setOnCheckedChangeListener(null)
        if (isSwitch) {
            // Starts unchecked when nothing has been stored yet.
            item.switchNetwork.isChecked = EasyDataStore.getData("switch_wifi_status", false)
            item.switchNetwork.setOnCheckedChangeListener { _, checked -> EasyDataStore.putData("switch_wifi_status", checked) }
        }
        return item.root
    }
}
