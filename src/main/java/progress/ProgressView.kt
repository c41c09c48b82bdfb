package progress

/** A progress that a request shows while it runs and hides when it ends. */
interface ProgressView {
    fun show()
    fun hide()
    fun isVisible(): Boolean
}
