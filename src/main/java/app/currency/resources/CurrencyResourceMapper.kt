/*
 * Looks up a currency's display symbol, icon and name from its code. Texts come from the module
 * marker cast to StringResources, and icons come from drawable resources. Codes outside the seven
 * listed fall back to the code itself for texts and to null for the icon.
 */
package app.currency.resources

import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.android.beta.R

class CurrencyResourceMapper(private val source: ModuleMarker) {

    fun getCurrencySymbol(currencyCode: String): String {
        // The cast happens only for a listed code. An unknown code such as "SEK" returns "SEK"
        // without touching source. A listed code throws ClassCastException when source is not
        // StringResources.
        return when (currencyCode) {
            "USD" -> (source as StringResources).usdSymbol
            "EUR" -> (source as StringResources).eurSymbol
            "RUB" -> (source as StringResources).rubSymbol
            "GBP" -> (source as StringResources).gbpSymbol
            "CHF" -> (source as StringResources).chfSymbol
            "JPY" -> (source as StringResources).jpySymbol
            "CNY" -> (source as StringResources).cnySymbol
            else -> currencyCode
        }
    }

    fun getCurrencyIcon(currencyCode: String): Int? {
        return when (currencyCode) {
            "USD" -> R.drawable.ic_currency_dollar
            "EUR" -> R.drawable.ic_currency_euro
            "RUB" -> R.drawable.ic_currency_ruble
            "GBP" -> R.drawable.ic_currency_pound
            "CHF" -> R.drawable.ic_currency_franc
            "JPY" -> R.drawable.ic_currency_yuan
            "CNY" -> R.drawable.ic_currency_yuan
            else -> null
        }
    }

    fun getCurrencyName(currencyCode: String): String {
        return when (currencyCode) {
            "USD" -> (source as StringResources).usdName
            "EUR" -> (source as StringResources).eurName
            "RUB" -> (source as StringResources).rubName
            "GBP" -> (source as StringResources).gbpName
            "CHF" -> (source as StringResources).chfName
            "JPY" -> (source as StringResources).jpyName
            "CNY" -> (source as StringResources).cnyName
            else -> currencyCode
        }
    }


}
