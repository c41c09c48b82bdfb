package app.schedule.mapper

import app.credit.schedule.data.LoanPayment
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentDto

class LoanPaymentMapper {


    /**
     * Copies the five amount and date fields one to one, with no conversion.
     */
    fun toLoanPayment(dto: LoanPaymentDto) = LoanPayment(
        fullAmount = dto.fullAmount,
        interestAmount = dto.interestAmount,
        paymentDate = dto.paymentDate,
        principalAmount = dto.principalAmount,
        remainingAmount = dto.remainingAmount
    )

}
