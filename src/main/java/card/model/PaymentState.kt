package card.model

/** The state of a card payment at the bank. */
enum class PaymentState {
    CREATED,
    CONFIRMED,
    PENDING,
    PROCESSING,
    FAILED,
    COMPLETED,
    SUSPEND
}
