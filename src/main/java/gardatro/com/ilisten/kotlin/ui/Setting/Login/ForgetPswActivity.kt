/*
 * Resets a phone account's password: the person asks for an SMS code for the phone, then sends
 * the code with the new password twice. A field left empty, or a repeat that differs, is marked
 * on its input and nothing is sent. A reset that succeeds closes the screen; every answer shows
 * its message.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityForgetpswBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

/**
 * Runs two independent requests on one LoginViewModel: getSNSCode from the code button and
 * resetPsw from the reset button. Each is observed with this activity as lifecycle owner. The
 * phone field is read afresh on every tap, so the reset uses whatever phone is typed at that
 * moment. Loading states show nothing.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ForgetPswActivity : Hilt_ForgetPswActivity(R.layout.activity_forgetpsw) {
    private lateinit var binding: ActivityForgetpswBinding
    private val mViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetpswBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("忘記密碼")
        setWindowInsets(binding.root)

        binding.cnuGetCodeButton.setDoubleClickListener {
            val phone = binding.cnuAccountEdit.text.toString()
            // Assigning null clears a mark left by an earlier tap, so a corrected field loses its
            // error.
            binding.cnuAccount.error = if (phone.isEmpty()) "手機號碼不得為空" else null
            if (phone.isNotEmpty()) mViewModel.getSNSCode(phone)
        }
        binding.cnuRegister.setDoubleClickListener {
            val phone = binding.cnuAccountEdit.text.toString()
            val code = binding.cnuCodeEdit.text.toString()
            val psw = binding.cnuPasswordEdit.text.toString()
            val confirm = binding.confirmPswEdit.text.toString()
            // All four checks run before anything is sent, so every bad field is marked at once
            // rather than only the first.
            binding.cnuAccount.error = if (phone.isEmpty()) "手機號碼不得為空" else null
            binding.cnuCode.error = if (code.isEmpty()) "認證碼不得為空" else null
            binding.cnuPassword.error = if (psw.isEmpty()) "密碼不得為空" else null
            // Only equality is checked here. Example: an empty password with an empty repeat
            // passes this line but is stopped by the psw check above.
            binding.confirmPsw.error = if (confirm != psw) "請檢查密碼及確認密碼是否一致" else null
            if (phone.isNotEmpty() && code.isNotEmpty() && psw.isNotEmpty() && confirm == psw) {
                // The third argument is passed as the literal platform string "android".
                mViewModel.resetPsw(phone, code, "android", psw)
            }
        }

        mViewModel.getSnsCode.observe(this) {
            when (it) {
                is ApiState.Success -> Snackbar.make(binding.root, "已發送簡訊", Snackbar.LENGTH_LONG).show()
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        mViewModel.resetPsw.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    Toast.makeText(this, it.item.message, Toast.LENGTH_LONG).show()
                    // finish comes after the Toast because a Toast, unlike a Snackbar, stays
                    // visible after the activity is gone.
                    finish()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
    }
}
