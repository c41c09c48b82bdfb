package app.finance.util

import app.ui.util.formatAmount
import java.math.BigDecimal

/** The balance as the card pickers show it: grouped, two decimals, and the currency's sign. */
infix fun BigDecimal?.formatBalance(currency: String?): String = formatAmount(this, currency)
