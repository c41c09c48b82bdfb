/*
 * Two rounding directions, DOWN and UP, used for each side of a rate record.
 */
package app.exchange.payment.model

enum class ExchangeRoundingRule {
    DOWN, UP;
}
