package app.config.googlepay.support

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

/** The sheet's button face: its text, or a spinner while the card is being added. */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private val progress = ProgressBar(context).apply { isVisible = false }

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setText(value: CharSequence?) {
        text.text = value
    }

    /** 1: light text on the dark Google Pay button. */
    fun setMode(mode: Int) {
        text.setTextColor(if (mode == 1) android.graphics.Color.WHITE else android.graphics.Color.BLACK)
    }

    fun showLoading() {
        text.isVisible = false
        progress.isVisible = true
    }

    fun hideLoading() {
        progress.isVisible = false
        text.isVisible = true
    }
}
