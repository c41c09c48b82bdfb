package fenbevik.audit

import java.math.BigDecimal

/**
 * Result codes for audit events as FenbeVikAudit uses them: 0 on completion, 1 on failure and 2 on
 * cancel.
 */
object ResultCodes {
    private val zero: BigDecimal = 0.toBigDecimal()
    private val one: BigDecimal = 1.toBigDecimal()
    private val two: BigDecimal = 2.toBigDecimal()

    fun getTwo(): BigDecimal = two

    fun getZero(): BigDecimal = zero

    fun getOne(): BigDecimal = one
}
