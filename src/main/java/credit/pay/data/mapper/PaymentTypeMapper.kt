package credit.pay.data.mapper

import app.mobile.client.android.userstories.authorized.payments.credit.model.PayeeData
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentType
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentTypeResponse
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayTypeResultDto

/** The bank's payment type of a credit; an answer with an error, or with a pay type this app does not know, is an error. */
class PaymentTypeMapper {
    fun map(dto: CreditPayTypeResultDto): PaymentTypeResponse {
        val data = dto.data
        val type = PaymentType.values().find { it.name == data?.payType }
        if ((dto.result?.status ?: 0) >= 400 || data == null || type == null) {
            return PaymentTypeResponse(true, null)
        }
        return PaymentTypeResponse(
            false,
            PayeeData(
                type, data.directDebitEnabled, data.repaymentAccountId, data.payeeName,
                data.payeeNameToDisplay, data.payeeAccountNumber, data.bankBic, data.schedulePaymentAmount, data.currency
            )
        )
    }
}
