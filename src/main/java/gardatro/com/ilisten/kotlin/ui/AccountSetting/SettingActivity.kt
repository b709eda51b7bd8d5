/*
 * The account-settings screen: a list of rows under group headers (linked accounts, devices with
 * the account's device limit, and change password for a signed-in account; listening preferences
 * and the mobile-network switch for everyone) and a button that logs out to a guest session.
 * onSettingClose lets a screen opened from here close this one, as deleting the account does.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityAccountSettingBinding
import gardatro.com.ilisten.kotlin.model.entities.AccountSetting
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.AccountSetting.AccountManager.AccountManagerActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.Devices.DevicesActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite.FavoriteActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingPsw.ChangePswActivity
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

/**
 * Builds its rows from the view model's user type and the limit_account extra.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class SettingActivity : Hilt_SettingActivity(R.layout.activity_account_setting) {
    private lateinit var binding: ActivityAccountSettingBinding
    private val mViewModel: SettingViewModel by viewModels()

    // The linked-accounts screen answers RESULT_OK when the account changed; the Settings tab hears it from here.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK is passed on; any other result leaves this screen's own result unchanged.
        if (it.resultCode == RESULT_OK) setResult(RESULT_OK)
    }

    /**
     * Kept in the companion so a screen opened from here can reach it without a reference to this
     * activity.
     */
    companion object {
        var onSettingClose: (() -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.setting_into_account_setting))
        // Refers to this instance, so a later SettingActivity replaces it.
        onSettingClose = { finish() }

        // A signed-in user gets seven rows, two headers and five items; an anonymous user gets
        // three, the play header, preferences and the network switch. Positions depend on which
        // case applies, so clicks match on subhead, not position.
        val rows = mutableListOf<AccountSetting>()
        if (mViewModel.userType != "anonymous") {
            // Defaults to 0 when the extra is missing, so the caption then reads with a limit of
            // 0.
            val limit = intent.getIntExtra("limit_account", 0)
            // Header rows carry icon 0 and the true flag the adapter reads as isHeaders; the
            // adapter sets no icon on headers.
            rows.add(AccountSetting(false, 0, R.string.account_setting_group_account, "", "account", true))
            rows.add(AccountSetting(false, R.drawable.ilisten_account, R.string.account_setting_binding, "", "account", false))
            rows.add(AccountSetting(false, R.drawable.ilisten_list, R.string.account_setting_devices, "上限 $limit 台", "account", false))
            rows.add(AccountSetting(false, R.drawable.ilisten_setting, R.string.account_setting_psw, "", "account", false))
        }
        rows.add(AccountSetting(false, 0, R.string.account_setting_group_play, "", "play", true))
        rows.add(AccountSetting(false, R.drawable.ilisten_follow, R.string.account_setting_favor, "", "play", false))
        rows.add(AccountSetting(false, R.drawable.ilisten_info, R.string.account_setting_wifi, "", "play", false))
        binding.systemList.adapter = AccountSettingAdapter(rows)
        // rows is the same list the adapter shows, so position indexes it directly.
        binding.systemList.setOnItemClickListener { _, _, position, _ ->
            when (rows[position].subhead) {
                R.string.account_setting_binding -> resultLauncher.launch(Intent(this, AccountManagerActivity::class.java))
                R.string.account_setting_devices -> startActivity(Intent(this, DevicesActivity::class.java))
                R.string.account_setting_psw -> startActivity(Intent(this, ChangePswActivity::class.java))
                // The mobile-network row has no case here; its switch handles it inside the
                // adapter.
                R.string.account_setting_favor -> startActivity(Intent(this, FavoriteActivity::class.java))
            }
        }

        binding.loginout.setOnClickListener {
            // The spinner is shown before the request and hidden only on Success or Failure, so it
            // stays up while the request is pending.
            binding.llProgressBar.root.isVisible = true
            mViewModel.logout("anonymous", "", "", "", "")
        }
        mViewModel.logout.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    binding.llProgressBar.root.isVisible = false
                    // RESULT_OK tells the caller the account changed, then the screen closes.
                    setResult(RESULT_OK)
                    finish()
                }
                is ApiState.Failure -> {
                    binding.llProgressBar.root.isVisible = false
                    Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the shared callback so a screen that calls it after this one is gone does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        onSettingClose = null
    }
}
