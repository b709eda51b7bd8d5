/*
 * Logs in with a phone account and password through LoginViewModel. An empty field is marked on
 * its input and nothing is sent. Once the login and the messaging-token update both succeed, the
 * screen returns MultiLoginActivity.ILISTEN_LOGIN and closes; any failure shows its message. The
 * forgotten-password link opens ForgetPswActivity.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityListenloginBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

/**
 * Login is observed in two steps. logindata only reports a failure of the first step, and
 * responsedata decides the outcome. The progress overlay appears when a valid form is sent and
 * hides on either failure or on final success.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class IlistenLoginActivity : Hilt_IlistenLoginActivity(R.layout.activity_listenlogin) {
    private lateinit var binding: ActivityListenloginBinding
    private val mViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListenloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("手機帳號登入")
        setWindowInsets(binding.root)

        binding.userLogin.setDoubleClickListener {
            val account = binding.userAccountEdit.text.toString()
            val psw = binding.userPswEdit.text.toString()
            binding.userAccount.error = if (account.isEmpty()) "手機號碼不得為空" else null
            binding.userPsw.error = if (psw.isEmpty()) "密碼不得為空" else null
            if (account.isNotEmpty() && psw.isNotEmpty()) {
                // The overlay is shown only after validation passes, so an empty field never
                // leaves it up.
                showLoading()
                // Passes the activity and the iListen type with the account and password; the
                // other two arguments go as empty strings.
                mViewModel.login(this, LoginViewModel.LoginType.iListen, "", account, psw, "")
            }
        }
        binding.forgotPsw.setDoubleClickListener {
            // This is opened with startActivity, so this screen gets nothing back and stays as it
            // was after a reset.
            startActivity(Intent(this, ForgetPswActivity::class.java))
        }

        mViewModel.logindata.observe(this) {
            // Success is ignored here. The overlay stays up until responsedata reports the second
            // step.
            if (it is ApiState.Failure) {
                hideLoading()
                Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
            }
        }
        mViewModel.responsedata.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    hideLoading()
                    // This is a custom result code rather than RESULT_OK, so the caller must
                    // compare against ILISTEN_LOGIN.
                    setResult(MultiLoginActivity.ILISTEN_LOGIN)
                    finish()
                }
                is ApiState.Failure -> {
                    hideLoading()
                    Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    private fun showLoading() {
        // The overlay is an included layout, so visibility is set on its root.
        binding.llProgressBar.root.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.llProgressBar.root.visibility = View.GONE
    }
}
