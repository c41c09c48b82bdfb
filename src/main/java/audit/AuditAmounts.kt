/*
 * Shared BigDecimal result amounts zero, one and two; the lowercase getters return the same
 * instances.
 */
package audit

import java.math.BigDecimal

object AuditAmounts {
   val ZERO = BigDecimal(0)
   val ONE = BigDecimal(1)
   val TWO = BigDecimal(2)

   val zero: BigDecimal
      get() = ZERO

   val one: BigDecimal
      get() = ONE

   val two: BigDecimal
      get() = TWO
}
