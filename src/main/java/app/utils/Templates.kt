package app.utils

import java.math.BigDecimal
import common.format.formatAmount as formatMoney

/** The text with its %s (or %1$s, ...) places filled with [args] in order. */
fun String.formatTemplate(vararg args: Any?): String = String.format(this, *args)

/** The amount as the app shows money, with the sign of [currency] when there is one. */
fun BigDecimal.formatAmount(currency: String? = null): String = formatMoney(currency)
