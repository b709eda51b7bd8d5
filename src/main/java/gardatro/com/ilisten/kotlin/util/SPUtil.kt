/*
 * Builds a styled text for a TextView: appended text, colours and clickable spans on keywords.
 */
package gardatro.com.ilisten.kotlin.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

class SPUtil private constructor(private val context: Context) {
    /**
     * One builder collects text across the chained calls. Key spans are found by searching the
     * text as it stands at the call, so text must be appended before its keys are styled.
     */
    private val text = SpannableStringBuilder()

    fun appendText(value: String?): SPUtil = apply { text.append(value ?: "") }

    fun setFontColorByKey(color: Int, key: String?): SPUtil = apply {
        eachKey(key) { start, end -> text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * The callback is always given true as its second argument.
     */
    fun setClickByKey(key: String?, underline: Boolean, color: Int, onClick: (View, Boolean) -> Unit): SPUtil = apply {
        eachKey(key) { start, end ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(widget, true)
                // This override replaces the default link look with the given colour and underline
                // choice.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = underline
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun build(view: TextView) {
        view.text = text
        // Without LinkMovementMethod, taps would not reach the ClickableSpan's onClick.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Matches are found left to right, and each search starts after the previous match. "ab ab"
     * with key "ab" gets spans 0–2 and 3–5, while "aaa" with key "aa" gets only 0–2. A null or
     * empty key returns at once, which also keeps an empty key from matching at the same index
     * forever.
     */
    private fun eachKey(key: String?, action: (Int, Int) -> Unit) {
        if (key.isNullOrEmpty()) return
        var start = text.indexOf(key)
        while (start >= 0) {
            action(start, start + key.length)
            start = text.indexOf(key, start + key.length)
        }
    }

    companion object {
        fun newInstance(context: Context) = SPUtil(context)
    }
}
