/*
 * Drives the app under Robolectric as a person and the system would: runs the main looper while
 * network replies come back, starts the activities the app asks for, reads and draws the screen.
 */
package gardatro.com.ilisten

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object AppDriver {

    /** Runs the main looper until [until] holds or [ms] pass, letting background replies post back. */
    fun settle(ms: Long = 3000, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return until()
    }

    /** Waits for the app to start an activity and starts it, as the system would; null if none. */
    fun follow(ms: Long = 5000): Activity? {
        var intent: Intent? = null
        settle(ms) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent?.let { launch(it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle(300) }
    }

    fun <T : Activity> launch(cls: Class<T>): Activity = launch(Intent(RuntimeEnvironment.getApplication(), cls))

    /** The texts of the visible TextViews (buttons included) on the activity's screen. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A first run as a person makes it: onboarding to its last slide, two interests, then the main screen. */
    fun firstRun(): Activity? {
        launch(SplashActivity::class.java)
        val onboarding = follow()!!
        onboarding.findViewById<ViewPager>(R.id.onboarding_vp).currentItem = 3
        settle(200)
        val button = onboarding.findViewById<View>(R.id.float_btn)
        check(button.isShown) { "the last slide shows the button" }
        button.performClick()
        val init = follow()!!
        val grid = init.findViewById<RecyclerView>(R.id.grid_view)
        settle(5000) { grid.childCount >= 2 }
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        init.findViewById<View>(R.id.floating_action_button).performClick()
        return follow()
    }
}
