package app.config

import java.util.Currency
import java.util.Locale

/**
 * Helper object holding currency codes; the local one is based on [Constants.Locale].
 */
object CurrencyCodes {
    /** Russian ruble. */
    val localCurrencyCode: String = Currency.getInstance(Constants.Locale).currencyCode
    val usdCode: String = Currency.getInstance(Locale.US).currencyCode
    val eurCode: String = Currency.getInstance(Locale.FRANCE).currencyCode

    /** The currency an amount is in until a card names its own: the local one. */
    fun defaultCurrencyCode(): String = localCurrencyCode
}
