/*
 * First-run interests: shows the sub-categories of InitViewModel.initdata as a grid of checkable
 * tiles. The button logs in as a guest with the chosen ids and opens MainActivity; with nothing
 * chosen it asks for a choice instead.
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Init

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import gardatro.com.ilisten.databinding.ActivityInitBinding
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class InitActivity : Hilt_InitActivity() {
    private lateinit var binding: ActivityInitBinding
    private val mViewModel: InitViewModel by viewModels()
    /**
     * One LinkedHashSet is shared with every InitGridAdapter built below, and the adapter adds and
     * removes uuids in it. That lets the button read the grid's choices straight from this set.
     * Being linked, it keeps uuids in the order they were first checked, so toList() passes them
     * to login in tap order.
     */
    private val selected = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each Success builds a fresh adapter around the same set. Tiles set isChecked from that
        // set, so choices made before a second delivery stay checked. Any other state falls to
        // else and leaves the screen as it is.
        mViewModel.initdata.observe(this) {
            when (it) {
                is ApiState.Success -> binding.gridView.adapter = InitGridAdapter(it.item.sub_categories, selected)
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        // Setting SplashActivity.logined before starting MainActivity means that screen sees a
        // session and does not log in again. finish() removes this screen from the back stack. On
        // Failure the button stays usable, so the user can try again.
        mViewModel.logindata.observe(this) {
            when (it) {
                is ApiState.Success -> {
                    SplashActivity.logined = true
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                is ApiState.Failure -> Snackbar.make(binding.root, it.msg, Snackbar.LENGTH_LONG).show()
                else -> {}
            }
        }
        binding.floatingActionButton.setOnClickListener {
            if (selected.isEmpty()) {
                Snackbar.make(binding.root, "請至少選擇一個喜歡的類別", Snackbar.LENGTH_LONG).show()
            } else {
                // The set is copied to a list here, so the call gets the choices as they stand at
                // the tap.
                mViewModel.login(selected.toList(), this)
            }
        }
    }
}
