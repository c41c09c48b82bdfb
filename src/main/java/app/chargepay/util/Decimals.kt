/*
 * Holds shared BigDecimal constants and thin wrappers that return PaymentsAuditEvents values for a
 * charges search.
 */
package app.chargepay.util

import app.payments.audit.PaymentsAuditEvents
import java.math.BigDecimal

@Suppress("MemberVisibilityCanBePrivate", "unused")
class Decimals {

    companion object {
        /**
         * Each value is built from an Int, so it has scale 0; equals against 0.0 is false, while
         * compareTo gives 0.
         */
        val ZERO = BigDecimal(0)
        val ONE = BigDecimal(1)
        val TWO = BigDecimal(2)

        /**
         * DIGIT_ONE and ONE are separate instances of equal value, as are DIGIT_TWO and TWO.
         */
        val DIGIT_ONE = BigDecimal(1)
        val DIGIT_TWO = BigDecimal(2)
        val DIGIT_THREE = BigDecimal(3)
        val DIGIT_FOUR = BigDecimal(4)
        val DIGIT_FIVE = BigDecimal(5)
        val DIGIT_SIX = BigDecimal(6)
        val DIGIT_SEVEN = BigDecimal(7)
        val DIGIT_EIGHT = BigDecimal(8)
        val DIGIT_NINE = BigDecimal(9)

        /** The audit values of a charges search: opened, found, failed, closed. */
        fun searchStartAmount() = PaymentsAuditEvents.screenOpened()
        /**
         * Each of these returns what the matching PaymentsAuditEvents call returns; no arithmetic
         * happens here.
         */
        fun successAmount() = PaymentsAuditEvents.searchSucceeded()
        fun errorAmount() = PaymentsAuditEvents.searchFailed()
        fun cancelAmount() = PaymentsAuditEvents.searchClosed()
    }
}
