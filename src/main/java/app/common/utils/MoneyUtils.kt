package app.common.utils

import app.ui.util.formatAmount
import app.ui.util.isPresent
import java.math.BigDecimal

/** The amount as money in the given currency ("1 234,50 ₽"). */
fun BigDecimal.formatMoney(currency: String?): String = formatAmount(this, currency)

/** True when there is an overdue amount: present and above zero. */
fun BigDecimal?.hasPastDue(): Boolean = isPresent() && this!!.signum() > 0
