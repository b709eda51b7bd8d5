/*
 * Extension that swaps an activity's action bar for the toolbar layout, setting a centered title,
 * a back button and an optional right button; and the padding of a screen by the system bars.
 */
package gardatro.com.ilisten.kotlin.ui

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import gardatro.com.ilisten.R

//UI - actionbar元素
fun AppCompatActivity.setActionBarCenterTitle(title: String, icon: rightICON? = null) {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // DISPLAY_SHOW_CUSTOM becomes the only display option, so the standard title and home views
    // stay hidden.
    supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    supportActionBar?.setCustomView(R.layout.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false);
    supportActionBar?.setDisplayShowHomeEnabled(false);
    supportActionBar?.elevation = 0f
    supportActionBar?.customView?.findViewById<TextView>(R.id.center_title)
        ?.apply {
            text = title
            paint.clearShadowLayer()
            setShadowLayer(0f, 0f, 0f, 0)
            isSelected = true
        }
    supportActionBar?.customView?.findViewById<ImageButton>(R.id.back_btn)
        ?.apply { setOnClickListener { onBackPressed() } }
    // Without an icon, the right button keeps its layout defaults and gets no listener.
    if (icon != null)
        supportActionBar?.customView?.findViewById<ImageButton>(R.id.right_btn)?.apply {
            setImageResource(icon.resource)
            // The listener is nullable, so the button can show an icon yet do nothing when
            // clicked.
            setOnClickListener { icon.onClickListener?.invoke(it) }
        }
}

// The right button of the action bar: its icon and what a click on it does.
data class rightICON(val resource: Int, val onClickListener: ((View) -> Unit)? = null)

// Pads the view by the system bars: always at the top, at the bottom when navigationPadding is set.
fun setWindowInsets(view: View, navigationPadding: Boolean = false) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, bars.top, v.paddingRight, if (navigationPadding) bars.bottom else v.paddingBottom)
        insets
    }
}
