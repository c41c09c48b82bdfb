/*
 * Turns a credit's loan payments into display rows. Each row's amounts are formatted in the
 * credit's currency and its date as day-month-year. Its status comes from
 * ScheduleStatusPolicyImpl, which looks at the payment and the one before it in the list.
 */
package app.schedule.domain

import app.cards.mapping.formatDayMonthYear
import app.common.utils.formatMoney
import app.finance.model.Credit
import app.credit.schedule.data.LoanPayment
import app.credit.schedule.presentation.model.ScheduleItem

class ScheduleBuilderImpl(
    private val interactor: ScheduleStatusPolicy
) : ScheduleBuilder {

    fun buildSchedule(
        payoutDate: String?,
        credit: Credit,
        loans: List<LoanPayment>
    ): List<ScheduleItem> {

        val schedule = loans.map { payment ->
            val total = payment.fullAmount.formatMoney(credit.currency)
            val percents = payment.interestAmount.formatMoney(credit.currency)
            val date = formatDayMonthYear(payment.paymentDate)
            val payedDebtPart = payment.principalAmount.formatMoney(credit.currency)
            val debtAmount = payment.remainingAmount.formatMoney(credit.currency)

            // indexOf goes by equals, so a repeated payment gets the index of its first copy, and
            // with it that copy's predecessor.
            val index = loans.indexOf(payment)
            // The first payment has no predecessor, so its status depends only on its own due
            // date.
            val previousPayment = if (index != -1 && index != 0) loans[index - 1] else null
            // The policy must be a ScheduleStatusPolicyImpl, or this cast throws
            // ClassCastException.
            val status = (interactor as ScheduleStatusPolicyImpl).resolveStatus(payoutDate, credit, payment, previousPayment)

            val scheduleItem = ScheduleItem(
                total = total,
                percents = percents,
                date = date,
                payedDebtPart = payedDebtPart,
                debtAmount = debtAmount,
                status = status
            )

            scheduleItem
        }

        return schedule
    }

}
