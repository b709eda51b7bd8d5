/*
 * A round play/pause button. A tap flips its state and tells the listener: play() when it turns to
 * playing, pause() when it turns to paused. play() and pause() on the view only change what it
 * shows.
 */
package gardatro.com.ilisten.kotlin.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class PlayPauseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnPlayPauseListener {
        fun play()
        fun pause()
    }

    /**
     * The setter is private, so only play() and pause() change the state that onDraw reads.
     */
    var isPlaying = false
        private set
    private var listener: OnPlayPauseListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        isClickable = true
        // A tap sets the new state and redraws before calling the listener. The listener therefore
        // already sees isPlaying updated.
        setOnClickListener {
            if (isPlaying) {
                pause()
                listener?.pause()
            } else {
                play()
                listener?.play()
            }
        }
    }

    fun setOnPlayPauseListener(listener: OnPlayPauseListener) {
        this.listener = listener
    }

    fun play() {
        isPlaying = true
        invalidate()
    }

    fun pause() {
        isPlaying = false
        invalidate()
    }

    /**
     * Once isEnabled is false, taps no longer run the click listener. The alpha of 0.4 dims the
     * button to show this.
     */
    fun setEnable(enable: Boolean) {
        isEnabled = enable
        alpha = if (enable) 1f else 0.4f
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the shorter side, centred in the view. For example, a 100×80 view
        // gives r = 40 at (50, 40).
        val r = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        paint.color = Color.parseColor("#009ad6")
        canvas.drawCircle(cx, cy, r, paint)
        paint.color = Color.WHITE
        // s is half the radius and sizes the icon. With r = 40 and cx = 50, s = 20, so the pause
        // bars span x 34–45 and 55–66, and y runs from cy−20 to cy+20.
        val s = r / 2
        if (isPlaying) {
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.25f, cy + s, paint)
            canvas.drawRect(cx + s * 0.25f, cy - s, cx + s * 0.8f, cy + s, paint)
        } else {
            // The path is reset on each draw so triangles from earlier frames do not pile up. It
            // traces a right-pointing triangle from (cx−0.6s, cy−s) through (cx+s, cy).
            path.reset()
            path.moveTo(cx - s * 0.6f, cy - s)
            path.lineTo(cx + s, cy)
            path.lineTo(cx - s * 0.6f, cy + s)
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
