package app.schedule.mapper

import app.credit.schedule.data.LoanPayment
import app.ui.util.orZero
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentDto

class LoanPaymentMapper {


    /**
     * Copies the five amount and date fields one to one; an amount the bank left out reads as zero.
     */
    fun toLoanPayment(dto: LoanPaymentDto) = LoanPayment(
        fullAmount = dto.fullAmount.orZero(),
        interestAmount = dto.interestAmount.orZero(),
        paymentDate = dto.paymentDate.orEmpty(),
        principalAmount = dto.principalAmount.orZero(),
        remainingAmount = dto.remainingAmount.orZero()
    )

}
