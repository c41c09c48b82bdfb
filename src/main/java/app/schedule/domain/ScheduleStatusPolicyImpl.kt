/*
 * Gives each schedule row a status by comparing its due date with a cut-off taken from the credit.
 * When the credit has past-due principal, the cut-off is one day after the payout date. Otherwise
 * it is one day before the credit's past-due payment date. Due dates before the cut-off are
 * SUCCESS and the rest are CURRENT. resolveStatus then makes a row DISABLED whenever its
 * predecessor, judged on its own, comes out CURRENT.
 */
package app.schedule.domain

import app.cards.mapping.parseToMillis
import app.common.utils.hasPastDue
import app.finance.model.Credit
import app.credit.schedule.data.LoanPayment
import app.credit.schedule.presentation.model.ItemStatus

class ScheduleStatusPolicyImpl : ScheduleStatusPolicy {

    fun resolveStatus(
        payoutDate: String?,
        credit: Credit,
        current: LoanPayment,
        previousPayment: LoanPayment?
    ): ItemStatus {

        if (previousPayment == null) {
            return computeStatus(payoutDate, credit, current)
        } else {
            return when (computeStatus(payoutDate, credit, previousPayment)) {
                ItemStatus.SUCCESS -> {
                    computeStatus(payoutDate, credit, current)
                }

                ItemStatus.CURRENT -> {
                    ItemStatus.DISABLED
                }

                // computeStatus returns only SUCCESS or CURRENT, so this branch only keeps the
                // when exhaustive.
                ItemStatus.DISABLED -> {
                    ItemStatus.DISABLED
                }
            }
        }
    }

    private fun computeStatus(
        payoutDate: String?,
        agreement: Credit,
        payment: LoanPayment
    ): ItemStatus {
        val paymentDueDate = parseToMillis(payment.paymentDate)
        val hasPastDuePrincipalAmount = agreement.pastDuePrincipalAmount.hasPastDue()
        return if (hasPastDuePrincipalAmount) {
            val payoutDateMillis = if (payoutDate != null) {
                parseToMillis(payoutDate)
            } else {
                0L
            }
            // For example, a payout parsed to T gives a cut-off of T + 86,400,000 ms, so a payment
            // due on the payout day is SUCCESS and one due a day later is CURRENT.
            val paymentFailedDate = payoutDateMillis + (1000 * 60 * 60 * 24) // + 1 day
            if (paymentDueDate < paymentFailedDate) {
                ItemStatus.SUCCESS
            } else {
                ItemStatus.CURRENT
            }
        } else {
            val pastDuePaymentDate = agreement.pastDuePaymentDate
            val pastDuePaymentDateMillis = if (pastDuePaymentDate != null) {
                parseToMillis(pastDuePaymentDate)
            } else {
                0L
            }
            // With no pastDuePaymentDate the cut-off is -86,400,000 ms, so every due date that
            // parses to a non-negative value is CURRENT.
            val successPaymentDate = pastDuePaymentDateMillis - (1000 * 60 * 60 * 24) // - 1 day

            if (paymentDueDate < successPaymentDate) {
                ItemStatus.SUCCESS
            } else {
                ItemStatus.CURRENT
            }
        }
    }
}
