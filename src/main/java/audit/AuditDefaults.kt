/*
 * Supplies the zero amount recorded on each operation's start entry.
 */
package audit

import java.math.BigDecimal

object AuditDefaults {
   private val ZERO = BigDecimal(0)

   val zero: BigDecimal
      get() = ZERO
}
