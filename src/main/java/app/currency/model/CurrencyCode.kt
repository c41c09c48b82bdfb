/*
 * Names the recognised currency codes. fromName matches names exactly and is case-sensitive, so
 * null or "usd" give None.
 */
package app.currency.model

enum class CurrencyCode {
    RUB,
    USD,
    EUR,
    GBP,
    CHF,
    JPY,
    None; // Unknown currency

    companion object {
        fun fromName(code: String?) : CurrencyCode {
            return enumValues<CurrencyCode>().find {
                it.name == code
            } ?: None
        }
    }
}
