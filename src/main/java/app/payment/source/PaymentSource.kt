package app.payment.source

/** Where a payment was made from. */
enum class PaymentSource { PAYMENT }
