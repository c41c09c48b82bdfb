package app.core.currency

import common.format.currency.util.formatCurrencyCode

/** A currency code as the app shows it ("RUB" gives "₽"). */
object CurrencyFormatter {
    fun formatCurrency(currency: String?): String = formatCurrencyCode(currency).orEmpty()
}
