/*
 * Runs the sign-up screen: it validates phone, code, password and repeated-password fields, then
 * asks LoginViewModel to submit them, and it also lets the user request an SMS code for the phone
 * number. Each button handler checks its fields with showError, which marks failing inputs as
 * having errors, and only calls the view model when no checked field still has an error. Results
 * come back through LiveData observers registered in onCreate, which show Snackbar messages. The
 * activity closes itself only when registration succeeds with code 0.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityRegisterBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity
import gardatro.com.ilisten.kotlin.util.LocalUtil
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener
import gardatro.com.ilisten.kotlin.util.SPUtil

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class RegisterActivity : Hilt_RegisterActivity(R.layout.activity_register) {

    /**
     * Assigned first thing in onCreate after super, before any listener or observer can read it.
     */
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Scoped to this activity, so button handlers and observers share one LoginViewModel instance
     * and it outlives configuration changes.
     */
    private val mViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarCenterTitle("註冊")
        setWindowInsets(binding.root)
        // Builds the terms label, colouring the two keyword phrases and making each one clickable;
        // each click opens WebViewActivity with its page address in the "url" extra.
        SPUtil.newInstance(this)
            .appendText("確認註冊表示您同意會員服務條款&隱私權政策")
            .setFontColorByKey(Color.parseColor("#009ad6"), "會員服務條款")
            .setClickByKey("會員服務條款", true, Color.parseColor("#009ad6")) { v, onTouch ->
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.app-site.example/membership")
                startActivity(intent)
            }
            .setFontColorByKey(Color.parseColor("#009ad6"), "隱私權政策")
            .setClickByKey("隱私權政策", true, Color.parseColor("#009ad6")) { v, onTouch ->
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.app-site.example/privacy")
                startActivity(intent)
            }
            .build(binding.registerProvisionLabel)

        //註冊鍵
        binding.registerBtn.setDoubleClickListener {
            // All fields are read when the button is clicked, not when the screen is created, so
            // every validation pass sees the current input.
            val registercode: String =
                binding.registerCode.editText?.text.toString()

            val registerpsw: String =
                binding.registerPassword.editText?.text.toString()

            val registerpswRepeat: String =
                binding.registerRepeatpsw.editText?.text.toString()

            val phoneNumber: String =
                binding.registerAccount.editText?.text.toString()

            val nickName: String =
                binding.registerNickName.editText?.text.toString()

            //手機號碼必填
            if (phoneNumber == "" || phoneNumber.isEmpty())
                binding.registerAccount.showError("手機號碼不得為空")
            else
                binding.registerAccount.isErrorEnabled = false
            //驗證碼
            if (registercode == "" || registercode.isEmpty()) {
                binding.registerCode.showError("認證碼不得為空")
            } else {
                // Only a minimum length is enforced, so "12345" shows an error while "1234567"
                // passes.
                if (registercode.length < 6)
                    binding.registerCode.showError("請輸入六位數認證碼")
                else
                    binding.registerCode.isErrorEnabled = false
            }
            //密碼必填
            if (registerpsw == "" || registerpsw.isEmpty()) {
                binding.registerPassword.showError("密碼不得為空")
            } else {
                val registerPswFilterErrorHint = "請輸入至少8位以上包含半形英文和數字的文字"
                // The password check covers only length and LocalUtil.containsEmoji; the order
                // matters, so a short password reports the length message even if it also contains
                // an emoji.
                if (registerpsw.length < 8)
                    binding.registerPassword.showError(registerPswFilterErrorHint)
                else if (LocalUtil.containsEmoji(registerpsw))
                    binding.registerPassword.showError("請確認密碼是否含有非法字元")
                else
                    binding.registerPassword.isErrorEnabled = false
            }
            //確認密碼必填
            if (registerpswRepeat == "" || registerpswRepeat.isEmpty()) {
                binding.registerRepeatpsw.showError("密碼不得為空")
            } else {
                val registerPswFilterErrorHint = "請輸入至少8位以上包含半形英文和數字的文字"
                if (registerpswRepeat.length < 8)
                    binding.registerRepeatpsw.showError(registerPswFilterErrorHint)
                else if (LocalUtil.containsEmoji(registerpswRepeat))
                    binding.registerRepeatpsw.showError("請檢查密碼是否含有非法字元")
                else {
                    // The match check runs only once the repeated password passes its own length
                    // and emoji checks, so a short repeat reports the length message rather than a
                    // mismatch.
                    if (registerpswRepeat != registerpsw) {
                        binding.registerRepeatpsw.showError("請檢查密碼及確認密碼是否一致")
                    } else
                        binding.registerRepeatpsw.isErrorEnabled = false
                }
            }
            // Acts as the submit gate: showError turns on each layout's error state and the
            // success branches turn it off, so the request is sent only when all four fields
            // passed in this click.
            if (!binding.registerRepeatpsw.isErrorEnabled &&
                !binding.registerPassword.isErrorEnabled &&
                !binding.registerCode.isErrorEnabled &&
                !binding.registerAccount.isErrorEnabled
            ) {
                // The result arrives later through the postSnsValidate observer below, not as a
                // return value.
                mViewModel.postSnsValidate(phoneNumber, registercode, registerpsw, nickName)
                // Hides the keyboard using the repeated-password field's window token, which
                // belongs to this activity's window like the other fields.
                val imm =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    binding.registerRepeatpsw.editText?.windowToken,
                    0
                ) //強制隱藏鍵盤
            }

        }
        // Success means the request completed, not that sign-up worked; the item's code decides
        // that.
        mViewModel.postSnsValidate.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    Log.e(
                        "postSnsValidate",
                        "success - code:${it.item.code} msg:${it.item.message}"
                    )
                    // Code 0 shows the success text, and any other code shows the server's
                    // message, for example code 1 with message "x" produces the error prefix
                    // followed by "x".
                    val msg = if (it.item.code == 0) "註冊成功！" else "發生錯誤:${it.item.message}"
                    Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
                    // Only code 0 closes the screen, answering ILISTEN_LOGIN to the screen that
                    // opened it; on other codes the user stays with their input intact to retry.
                    if (it.item.code == 0) {
                        setResult(MultiLoginActivity.ILISTEN_LOGIN)
                        finish()
                    }
                }
                is ApiState.Failure -> {
                    // Failures show the view model's message text and leave the screen open.
                    Log.d("postSnsValidate", "fail:${it.error} m:${it.msg}")
                    Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                }
                is ApiState.Loading -> {
                }
                else -> {
                }
            }
        }




        // Validates only the phone field, so errors already shown on other fields do not block
        // sending a code.
        binding.registerSnsbtn.setDoubleClickListener {
            val phoneNumber: String = binding.registerAccount.editText?.text.toString()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard before validation, using the phone field's window token.
            imm.hideSoftInputFromWindow(
                binding.registerAccount.editText?.windowToken,
                0
            )

            //手機號碼必填
            if (phoneNumber == "" || phoneNumber.isEmpty())
                binding.registerAccount.showError("手機號碼不得為空")
            else
                binding.registerAccount.isErrorEnabled = false

            // getVerifyCode reports back through the getVerifySnsCode observer below.
            if (!binding.registerAccount.isErrorEnabled) {
                mViewModel.getVerifyCode(phoneNumber)
            }
        }

        // Tells the user the SMS was sent on success.
        mViewModel.getVerifySnsCode.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    Snackbar.make(binding.root, "已發送簡訊", Snackbar.LENGTH_LONG).show()
                }
                is ApiState.Failure -> {
                    // Only failures carrying IListenPhoneExistException show a message; any other
                    // failure type leaves the screen silent.
                    if (it.error is LoginViewModel.IListenPhoneExistException) {
                        Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                    }
                }
                is ApiState.Loading -> {

                }

                else -> {
                }
            }
        }

        // Success here is only logged with its code and shown nowhere on screen.
        mViewModel.getSnsCode.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    Log.d("TAG", "onCreate: ${it.item.code}")
                }
                is ApiState.Failure -> {

                }
                is ApiState.Loading -> {

                }
                else -> {

                }
            }
        }

        // Both this observer and the next one have empty branches for every state, so their
        // results change nothing on this screen.
        mViewModel.logindata.observe(this) {
            when (it) {
                is ApiState.Success -> {

                }
                is ApiState.Failure -> {

                }
                is ApiState.Loading -> {

                }
                else -> {
                }
            }
        }

        mViewModel.responsedata.observe(this) {
            when (it) {
                is ApiState.Success -> {

                }
                is ApiState.Failure -> {

                }
                is ApiState.Loading -> {

                }
                else -> {

                }
            }
        }

    }

    /**
     * Setting a non-null error on a TextInputLayout also enables its error state, which the gate
     * in the register handler checks. Each call also requests focus, so when several fields fail
     * the last one checked keeps focus; for example, an empty phone and a short password leave
     * focus on the password field.
     */
    private fun TextInputLayout.showError(error: String) {
        this.error = error
        this.editText?.isFocusable = true
        this.editText?.isFocusableInTouchMode = true
        this.editText?.requestFocus()
    }
}
