package common.extensions

import app.config.Constants
import java.util.Currency

/** The sign of a currency code in the app's locale ("RUB" gives "₽"); an unknown code stays as it is. */
fun String.toCurrencySymbol(): String = when (this) {
    "RUB", "RUR" -> "\u20BD"
    else -> runCatching { Currency.getInstance(this).getSymbol(Constants.Locale) }.getOrDefault(this)
}
