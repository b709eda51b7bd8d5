/*
 * The launcher. It records the device, then on a first run opens the onboarding; otherwise it logs
 * in again as the stored account (a guest, or the stored user), hands a shared link's album,
 * track and position to MainActivity and opens it. A failed login shows the server's message and
 * opens MainActivity all the same, where logined stays false and the login is retried.
 */
package gardatro.com.ilisten.kotlin.ui.Splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.ActivitySplashBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.service.FirebaseService
import gardatro.com.ilisten.kotlin.ui.Home.Main.IntentObject
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Splash.Onboarding.OnboardingActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.util.UUID

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels(SplashViewModelExtras(null, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The device code is made once per install and kept.
        val deviceCode = EasyDataStore.getData(EasyDataStore.DEVICE_CODE, "").ifEmpty { UUID.randomUUID().toString() }
        viewModel.putDeviceData(Build.MODEL, deviceCode)

        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener { data ->
            val link = data?.link ?: return@addOnSuccessListener
            MainActivity.intentObject = IntentObject(
                link.getQueryParameter("uid"),
                link.getQueryParameter("tid"),
                link.getQueryParameter("position")?.toIntOrNull() ?: 0
            )
        }

        if (viewModel.isUserFirst()) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
            return
        }
        if (viewModel.getUserType() == "anonymous") {
            observeLogin(viewModel.guestlogindata)
            viewModel.guestLogin()
        } else {
            observeLogin(viewModel.logindata)
            viewModel.login()
        }
    }

    private fun observeLogin(data: LiveData<ApiState<Login>>) {
        data.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    logined = true
                    FirebaseService.getFcmToken().addOnCompleteListener { task ->
                        if (task.isSuccessful) viewModel.updateFCMtoken(task.result)
                    }
                    openMain()
                }
                is ApiState.Failure -> {
                    Toast.makeText(this, it.msg, Toast.LENGTH_LONG).show()
                    openMain()
                }
                else -> {}
            }
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        // Whether this run has a session; MainActivity logs in again while it is false.
        var logined = false
    }
}
