package app.payment

import java.math.BigDecimal

/** The results a payment's audit records: 0 for a payment made, 1 for one that failed. */
object PaymentTimer {

    fun startAmount(): BigDecimal = BigDecimal.ZERO

    fun resultAmount(): BigDecimal = BigDecimal.ONE
}
