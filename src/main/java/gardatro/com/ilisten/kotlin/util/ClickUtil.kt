/*
 * A click listener that ignores a second click within the interval, so one tap starts one action.
 */
package gardatro.com.ilisten.kotlin.util

import android.os.SystemClock
import android.view.View

fun View.setDoubleClickListener(interval: Long = 800L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            onClick(it)
        }
    }
}
