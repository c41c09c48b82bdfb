package app.config.payment.source

/** What a contacts list is picked for: a transfer inside the bank, or a payment the contact must support. */
enum class PaymentSource {
    INTERNAL_PAY,
    ANY_PAY_TOKEN,
    ANY_PAY_QR,
    ANY_PAY_C2C
}
