package app.finance.format

import app.ui.util.formatAmount
import java.math.BigDecimal

/** [amount] with two decimals and the sign of [currency] ("1 500,00 ₽"). */
fun formatMoney(amount: BigDecimal?, currency: String?): String = formatAmount(amount, currency)

/** [template] with its "%s" places filled by [args]. */
fun formatText(template: String, vararg args: Any?): String = String.format(template, *args)
