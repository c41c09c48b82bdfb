package app.ui.util

import app.config.Constants
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

/**
 * Reads an amount stored as text; null or text that is not a number reads as zero.
 */
fun String?.parseAmount(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/** True when the amount is there and not zero. */
fun BigDecimal?.isPresent(): Boolean = this != null && signum() != 0

fun BigDecimal.isEqualTo(other: BigDecimal): Boolean = compareTo(other) == 0

fun BigDecimal.isGreaterThan(other: BigDecimal): Boolean = this > other

fun BigDecimal.isLessThan(other: BigDecimal): Boolean = this < other

fun BigDecimal.absoluteValue(): BigDecimal = abs()

/**
 * The amount as the app shows money: groups of three digits, two decimals, then the currency's
 * symbol when a currency code is given (1234.5 and "RUB" give "1 234,50 ₽").
 */
fun formatAmount(amount: BigDecimal?, currency: String? = null): String {
    val symbols = DecimalFormatSymbols(Constants.Locale).apply { groupingSeparator = ' ' }
    val text = DecimalFormat("#,##0.00", symbols).format(amount.orZero().setScale(2, RoundingMode.HALF_UP))
    return if (currency.isNullOrEmpty()) text else "$text ${currency.symbol()}"
}

/** The sign of a currency code in the app's locale ("RUB" gives "₽"); an unknown code stays as it is. */
fun String.symbol(): String = when (this) {
    "RUB", "RUR" -> "₽"
    else -> runCatching { Currency.getInstance(this).getSymbol(Constants.Locale) }.getOrDefault(this)
}

/** The sign of [currency] ("₽"), or nothing without a currency. */
fun currencySymbol(currency: String?): String = currency?.symbol().orEmpty()
