/*
 * Turns a Credit into the UpcomingPaymentModel for one list row. The payment date is formatted as
 * day-month-year, the amount is the full amount joined with the currency, and status stays null.
 * For credit card and overdraft account types, an empty full amount is replaced by a no-amount
 * text, read from a data source that must also be a StringResources.
 */
package app.payments.upcoming.domain.mapping

import app.cards.mapping.DateFormatUtils
import app.config.DataSource
import app.config.StringResources
import app.core.utils.ViewUtils
import app.finance.model.Credit
import app.finance.model.SchedulePayment
import app.payments.upcoming.domain.model.UpcomingPaymentModel
import ru.teltarel.mbdg.android.datasource.models.FinanceType

class UpcomingPaymentMapper(
    private val dataSource: DataSource
) {

    /**
     * When schedulePayment is null, the date formatter receives the string "null" and amount is
     * null.
     */
    fun toPaymentModel(credit: Credit) =
        UpcomingPaymentModel(
            financeType = credit.type,
            paymentDate = DateFormatUtils.formatDayMonthYear(credit.schedulePayment?.paymentDate.toString()),
            amount = credit.schedulePayment?.let {
                when (credit.type) {
                    FinanceType.ACCOUNT_CREDIT_CARD, FinanceType.ACCOUNT_NEW_CREDIT_CARD, FinanceType.ACCOUNT_OVERDRAFT ->
                        // card and overdraft accounts without an amount show a fallback text
                        (if (ViewUtils.isEmpty(it.fullAmount)) (dataSource as StringResources).noAmountText
                        else it.joinDescription(credit))
                    else -> it.joinDescription(credit)
                }
            },
            title = credit.name,
            status = null
        )

    private fun SchedulePayment.joinDescription(d: Credit) = StringBuilder()
        .append(fullAmount)
        .append(" ")
        .append(d.currency)
        .toString()


}
