/*
 * Sets up the multi-login screen by inflating its binding, setting it as content and applying
 * window insets. It also creates a Facebook SDK CallbackManager that lives as long as the
 * activity.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityMulitloginBinding
import gardatro.com.ilisten.kotlin.ui.setWindowInsets

class LoginActivity : AppCompatActivity(R.layout.activity_mulitlogin) {
    private lateinit var binding: ActivityMulitloginBinding
    private lateinit var callbackManager: CallbackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMulitloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setWindowInsets(binding.root)

        callbackManager = CallbackManager.Factory.create()
    }
}
