/*
 * The base of the player screen: it shows and hides its loading overlay.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import androidx.appcompat.app.AppCompatActivity

abstract class PlayBaseActivity : AppCompatActivity() {
    abstract fun showLoading()
    abstract fun hideLoading()
}
