package app.schedule.mapper

import app.credit.schedule.data.LoanPaymentsData
import app.credit.schedule.data.LoanPaymentsError
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentsErrorDto

class ScheduleResultMapper(private val mapper: LoanPaymentMapper) {

    /**
     * A non-null result takes priority even when error is also set; when both are null, this
     * throws.
     */
    fun toScheduleResult(dto: LoanPaymentsErrorDto): LoanPaymentsError {
        return if (dto.result != null) {
            val loans = dto.result!!.summary.loans
            val downPayments = dto.result!!.summary.downPayments
            val totalPayments = dto.result!!.summary.totalPayments
            val balloonAmount = dto.result!!.summary.balloonAmount
            val currencyCode = dto.result!!.summary.currencyCode
            // The same currency code goes into both the summary and the payment data.
            val realCurrencyCode = dto.result!!.summary.currencyCode

            val list = dto.result!!.payments
            val data =
                LoanPaymentsData(realCurrencyCode, list.map { loanPaymentDto -> mapper.toLoanPayment(loanPaymentDto) })
            // On success, details are null and the error flag is false.
            LoanPaymentsError(
                loans,
                downPayments,
                totalPayments,
                null,
                balloonAmount,
                currencyCode,
                false,
                data
            )

        } else {
            if (dto.error != null) {
                // On error, the flag is true and the payment data is an empty list with no
                // currency.
                LoanPaymentsError(
                    dto.error!!.loans,
                    dto.error!!.downPayments,
                    dto.error!!.totalPayments,
                    dto.error!!.details,
                    dto.error!!.balloonAmount,
                    dto.error!!.currencyCode,
                    true,
                    LoanPaymentsData(null, listOf())
                )
            } else {
                throw IllegalStateException("result and error is NULL")
            }
        }
    }

}
