package app.payments.switchmap

/** Presents the checkout screen; a fatal error goes to the screen's [onFatal] with its message. */
class CheckoutPresenter(private val onFatal: (String?) -> Unit) : CheckoutContract.Presenter {
    fun showFatal(message: String?) = onFatal(message)
}
