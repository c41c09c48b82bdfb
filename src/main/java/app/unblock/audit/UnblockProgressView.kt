package app.unblock.audit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The unblocking screens' progress: a spinner with its caption over the screen while a request runs. */
class UnblockProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val caption = TextView(context).apply { gravity = Gravity.CENTER }

    var text: CharSequence?
        get() = caption.text
        set(value) {
            caption.text = value
        }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(caption)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = GONE
    }

    /** 0: on the light screen, 1: over the screen's content. */
    fun setStyle(style: Int) {
        setBackgroundColor(if (style == 1) Color.WHITE else Color.TRANSPARENT)
    }

    fun setMode(mode: Int) = setStyle(mode)

    fun setLogoStyle(style: Int) = setStyle(style)

    fun setMessage(message: String) {
        text = message
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
