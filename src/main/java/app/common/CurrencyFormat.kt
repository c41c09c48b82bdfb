package app.common

import common.format.currency.util.formatCurrencyCode

/** The currency's sign ("RUB" gives "₽"), or nothing for none. */
fun String?.formatCurrency(): String = formatCurrencyCode(this).orEmpty()
