package app.payments.switchmap

/** The checkout screen's contract. */
interface CheckoutContract {
    interface Presenter
}
