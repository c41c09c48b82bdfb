/*
 * Card networks; OTHER has no code in PaymentSystemCodeConverter.
 */
package app.googlepay.model

enum class PaymentSystem {
    VISA,
    MASTERCARD,
    OTHER
}
