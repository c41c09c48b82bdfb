package app.common.format

import app.ui.util.formatAmount
import java.math.BigDecimal

/** The amount with its [currency]'s sign, as the payments show sums. */
fun BigDecimal.toCurrencyString(currency: String?): String = formatAmount(this, currency)
