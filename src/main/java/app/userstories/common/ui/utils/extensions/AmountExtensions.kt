package app.userstories.common.ui.utils.extensions

import common.format.formatAmount
import java.math.BigDecimal

/** The amount with its currency's sign, as the deposit screens show it. */
fun BigDecimal.format(currency: String?): String = formatAmount(currency)

/** Equal in value whatever the scale (1.0 equals 1.00). */
fun BigDecimal.isEqualTo(other: BigDecimal): Boolean = compareTo(other) == 0

/** Typed amount text (spaces and a decimal comma allowed) as a number; zero when there is none. */
fun String.convertToBigDecimal(): BigDecimal =
    replace(" ", "").replace("\u00A0", "").replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
