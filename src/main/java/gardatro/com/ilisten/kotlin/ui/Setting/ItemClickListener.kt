/*
 * Opens the screen of the Settings tab's row that was tapped, found by the row's title: log-in or
 * profile (by the user type), VIP, coupons, news, contact (the feedback mail), about and account
 * settings, which gets the account's device limit. Screens that can change the account report
 * back through the fragment's resultLauncher, so the tab reloads after them.
 */
package gardatro.com.ilisten.kotlin.ui.Setting

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Setting
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingActivity
import gardatro.com.ilisten.kotlin.ui.Setting.AboutUs.AboutUsActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Coupon.CouponActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.MultiLoginActivity
import gardatro.com.ilisten.kotlin.ui.Setting.News.NewsActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.ui.Setting.UserInfo.UserInfoActivity

class ItemClickListener(
    private val datas: List<Setting>,
    private val type: String,
    private val fragment: SettingFragment,
    private val limitAccount: Int
) : SettingAdapter.OnClickListener {

    override fun onClick(position: Int) {
        val context = fragment.requireContext()
        when (datas[position].subhead) {
            R.string.setting_login, R.string.setting_profile -> {
                val screen = if (type == "anonymous") MultiLoginActivity::class.java else UserInfoActivity::class.java
                fragment.resultLauncher.launch(Intent(context, screen))
            }
            R.string.setting_buy -> fragment.resultLauncher.launch(Intent(context, PaymentActivity::class.java))
            R.string.setting_coupon -> fragment.resultLauncher.launch(Intent(context, CouponActivity::class.java))
            R.string.setting_news -> fragment.startActivity(Intent(context, NewsActivity::class.java))
            R.string.setting_contact -> fragment.lifecycleScope.launch { fragment.sendmail() }
            R.string.setting_aboutus -> fragment.startActivity(Intent(context, AboutUsActivity::class.java))
            R.string.setting_into_account_setting -> {
                val intent = Intent(context, SettingActivity::class.java)
                intent.putExtra("limit_account", limitAccount)
                fragment.resultLauncher.launch(intent)
            }
        }
    }
}
