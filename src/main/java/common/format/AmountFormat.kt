package common.format

import app.config.Constants
import common.extensions.toCurrencySymbol
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The amount as the app shows money: groups of three digits, kopecks only when there are any, then
 * the currency's sign (1234.5 and "RUB" give "1 234,50 ₽", 5000 gives "5 000 ₽").
 */
fun BigDecimal.formatAmount(currency: String?): String {
    val symbols = DecimalFormatSymbols(Constants.Locale).apply { groupingSeparator = ' ' }
    val pattern = if (stripTrailingZeros().scale() > 0) "#,##0.00" else "#,##0"
    val text = DecimalFormat(pattern, symbols).format(setScale(2, RoundingMode.HALF_UP))
    return if (currency.isNullOrEmpty()) text else "$text\u00A0${currency.toCurrencySymbol()}"
}
