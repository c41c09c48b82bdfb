package app.finance.util

import java.math.BigDecimal

/** Equal amounts whatever their scale: 0 and 0.00 are equal. */
fun BigDecimal.equalsTo(other: BigDecimal) = compareTo(other) == 0

fun BigDecimal.notEqualsTo(other: BigDecimal) = !equalsTo(other)
