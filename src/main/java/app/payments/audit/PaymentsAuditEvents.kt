package app.payments.audit

import java.math.BigDecimal

/** The values of the charge search meter: where the search started and how it ended. */
object PaymentsAuditEvents {

    /** The search was opened from the charges screens. */
    fun screenOpened(): BigDecimal = BigDecimal.ONE

    fun searchSucceeded(): BigDecimal = BigDecimal.ZERO

    fun searchFailed(): BigDecimal = BigDecimal.ONE

    /** The user left the search before it ended. */
    fun searchClosed(): BigDecimal = BigDecimal(2)
}
