/*
 * The README's start command, not a test: starts the stand-in server, boots the app from its
 * manifest under Robolectric, follows the activities it opens, then prints the screen that shows
 * with its texts and draws it to app/target/start-screen.png. With -Dstart.returning=true it first
 * makes the first run as a person would (onboarding, two interests), then starts the app again as
 * the returning guest. Left out of the test run by the build.
 */
package gardatro.com.ilisten

import android.app.Activity
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        println("Stand-in server: ${TestServer.start().url}")
        EasyDataStore.clearData()
        if (System.getProperty("start.returning") == "true") {
            show("First run", AppDriver.firstRun()!!)
            SplashActivity.logined = false
        }
        var shown = AppDriver.launch(SplashActivity::class.java)
        while (true) shown = AppDriver.follow(3000) ?: break
        show("Start", shown)
        AppDriver.screenshot(shown, File("target/start-screen.png"))
        println("Screen drawn to ${File("target/start-screen.png").absolutePath}")
    }

    private fun show(label: String, activity: Activity) {
        println("== $label: ${activity.javaClass.name}")
        AppDriver.texts(activity).forEach { println("   $it") }
    }
}
