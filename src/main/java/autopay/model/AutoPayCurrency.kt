/*
 * Currencies an autopayment can be set up in; only rubles exist.
 */
package autopay.model

enum class AutoPayCurrency {
    RUB
}
