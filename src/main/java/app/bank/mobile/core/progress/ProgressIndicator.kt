package app.bank.mobile.core.progress

import androidx.annotation.StyleRes

/**
 * A progress view a screen shows while it waits: the bank's preloader with a caption.
 */
interface ProgressIndicator {
    fun show()
    fun hide()
    fun setText(text: String)
    /** The preloader's size, 0 (smallest) to 3. */
    fun setStyle(style: Int)
    fun setTitleStyle(@StyleRes style: Int)
}
