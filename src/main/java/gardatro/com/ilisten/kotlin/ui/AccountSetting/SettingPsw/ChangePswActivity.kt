/*
 * Changes the account's password: the old password, the new one (at least 8 characters) and the
 * new one repeated. The server checks the old password; its message shows when it refuses. On
 * success the new password is stored for the next automatic log-in and the screen closes.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingPsw

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityChangepswBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ChangePswActivity : Hilt_ChangePswActivity(R.layout.activity_changepsw) {
    private lateinit var binding: ActivityChangepswBinding
    private val mViewModel: PswViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangepswBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)
        setActionBarCenterTitle(getString(R.string.account_setting_psw))

        binding.summitBtn.setDoubleClickListener {
            val oldPsw = binding.oldPswEdit.text.toString()
            val newPsw = binding.newPsw.text.toString()
            val repeatPsw = binding.repeatPsw.text.toString()
            binding.oldPswTil.check(oldPsw.isEmpty(), "密碼不得為空")
            binding.newPswTil.check(newPsw.length < 8, "請輸入至少8位以上包含半形英文和數字的文字")
            binding.repeatPswTil.check(repeatPsw != newPsw, "請檢查密碼及確認密碼是否一致")
            if (!binding.oldPswTil.isErrorEnabled && !binding.newPswTil.isErrorEnabled && !binding.repeatPswTil.isErrorEnabled) {
                mViewModel.changePsw(oldPsw, newPsw)
            }
        }
        mViewModel.changePswStatus.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    EasyDataStore.putData("user_psw", binding.newPsw.text.toString())
                    Toast.makeText(this, it.item.message, Toast.LENGTH_LONG).show()
                    finish()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
    }

    // Shows the error when failed, else clears it; isErrorEnabled then tells whether the field passed.
    private fun TextInputLayout.check(failed: Boolean, message: String) {
        if (failed) error = message else isErrorEnabled = false
    }
}
