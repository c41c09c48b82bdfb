/*
 * Converts scheduled-payment DTOs into database rows and rows back into SchedulePayment. Amounts
 * are stored as strings, with optional ones left null, and are read back through parseAmount.
 */
package app.finance.mapper

import app.finance.model.SchedulePayment
import app.ui.util.parseAmount
import ru.teltarel.mbdg.android.client_sdk.dto.finance.SchedulePaymentDto
import ru.teltarel.mbdg.android.new_pojos.SchedulePaymentDb

class SchedulePaymentMapper {

    fun toSchedulePaymentDb(dto: SchedulePaymentDto) = SchedulePaymentDb().apply {
        paymentDate = dto.paymentDate
        fullAmount = dto.fullAmount.toString()
        principalAmount = dto.principalAmount?.toString()
        interestAmount = dto.interestAmount?.toString()
        repaymentAmount = dto.repaymentAmount?.toString()
    }

    /**
     * A null row yields null rather than throwing, but a row without paymentDate throws
     * IllegalStateException.
     */
    fun toSchedulePayment(db: SchedulePaymentDb?) = db?.let {
        SchedulePayment(
            db.paymentDate ?: throw IllegalStateException("paymentDate not found"),
            db.fullAmount.parseAmount(),
            db.principalAmount.parseAmount(),
            db.interestAmount.parseAmount(),
            db.repaymentAmount.parseAmount()
        )
    }
}
