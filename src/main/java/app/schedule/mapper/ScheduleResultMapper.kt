/*
 * Converts the SDK's loan-payments response into LoanPaymentsError. A present result yields an
 * envelope flagged false, with its data list mapped through LoanPaymentMapper. A present error
 * yields one flagged true, with empty payment data. A response with neither throws
 * IllegalStateException. result is checked first, so an error that comes alongside a result is
 * dropped.
 */
package app.schedule.mapper

import app.credit.schedule.data.LoanPaymentsData
import app.credit.schedule.data.LoanPaymentsError
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentsErrorDto

class ScheduleResultMapper(private val mapper: LoanPaymentMapper) {

    fun toScheduleResult(dto: LoanPaymentsErrorDto): LoanPaymentsError {
        return if (dto.result != null) {
            // If result.result is null, these five values and the data's timestamp all stay null,
            // while the payment list is still mapped.
            val loans = dto.result!!.result?.id
            val downPayments = dto.result!!.result?.code
            val totalPayments = dto.result!!.result?.message
            val balloonAmount = dto.result!!.result?.status
            val currencyCode = dto.result!!.result?.timestamp
            // The bank's timestamp goes into both the envelope and the payment data (its current time).
            val realCurrencyCode = dto.result!!.result?.timestamp

            // A null data list becomes an empty payment list.
            val list = dto.result!!.data.orEmpty()
            val data =
                LoanPaymentsData(realCurrencyCode, list.map { loanPaymentDto -> mapper.toLoanPayment(loanPaymentDto) })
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
                LoanPaymentsError(
                    dto.error!!.id,
                    dto.error!!.code,
                    dto.error!!.message,
                    dto.error!!.debugInfo,
                    dto.error!!.status,
                    dto.error!!.timestamp,
                    true,
                    LoanPaymentsData(null, listOf())
                )
            } else {
                throw IllegalStateException("result and error is NULL")
            }
        }
    }

}
