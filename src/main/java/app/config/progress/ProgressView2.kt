package app.config.progress

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

/**
 * A full-size progress view for a dialog's content: the bank's preloader, centred, with [title]
 * below it. It starts hidden; [start] (or [show]) shows it and runs the animation, [stop] (or
 * [hide]) hides it and stops the animation.
 */
open class ProgressView2 @JvmOverloads constructor(
    context: Context,
    title: CharSequence? = null
) : FrameLayout(context) {

    val preloader = BankPreloaderView(context, title)

    init {
        addView(preloader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        preloader.style = 3
        visibility = View.GONE
    }

    fun start() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            post { preloader.show() }
        }
    }

    fun stop() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            preloader.cancelAnimation()
        }
    }

    fun show() = start()

    fun hide() = stop()

    fun dismiss() = stop()

    /** The preloader's size, 0 (smallest) to 3. */
    fun setLogoStyle(style: Int) {
        preloader.style = style
    }

    fun setStyle(style: Int) = setLogoStyle(style)

    fun setTitleStyle(@StyleRes style: Int) {
        preloader.titleStyle = style
    }

    fun setText(text: CharSequence?) {
        preloader.setTitleText(text)
    }
}
