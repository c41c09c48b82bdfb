/*
 * Holds the zero amount written into every operation-start audit entry.
 */
package app.subscriptions.audit

import java.math.BigDecimal

internal object ZeroAmount {
    val ZERO: BigDecimal = BigDecimal.ZERO
}
