/*
 * Shared BigDecimal codes 0 to 3. zero has no getter, so only 1, 2 and 3 can be read from outside.
 */
package fenbevik.audit

import java.math.BigDecimal

object StatusCodes {
    private val zero: BigDecimal = 0.toBigDecimal()
    private val one: BigDecimal = 1.toBigDecimal()
    private val two: BigDecimal = 2.toBigDecimal()
    private val three: BigDecimal = 3.toBigDecimal()

    fun getThree(): BigDecimal = three

    fun getTwo(): BigDecimal = two

    fun getOne(): BigDecimal = one
}
