package credit.pay.data.mapper

import credit.pay.data.model.ExecuteRequest
import credit.pay.data.model.ExecutedResult
import credit.pay.data.model.PaymentInfo
import credit.pay.data.model.PaymentInfoResponse
import credit.pay.data.model.PrivatePayment
import credit.pay.data.model.PrivatePaymentResult
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayExecutedRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayExecutedResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentPayeeDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentPayerDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayTypeInfoResultDto

/** A top-up as the bank takes it. */
class PrivatePaymentRequestMapper {
    fun map(payment: PrivatePayment) = CreditPayPrivatePaymentDto(
        payment.payType, payment.source, payment.amount, payment.currency,
        CreditPayPrivatePaymentPayerDto(payment.payerAccountCode, payment.payerBranch, payment.payerInn),
        CreditPayPrivatePaymentPayeeDto(payment.payeeName, payment.payeeAccountNumber),
        payment.productType
    )
}

/** The created payment; an answer with an error status or without the payment is an error. */
class PrivatePaymentResultMapper {
    fun map(dto: CreditPayPrivatePaymentResultDto): PrivatePaymentResult {
        val data = dto.data
        val isError = (dto.result?.status ?: 0) >= 400 || data?.id == null
        return PrivatePaymentResult(isError, dto.result?.code, data?.id, data?.amount, data?.currency, data?.issuerFee, data?.state)
    }
}

class ExecutedRequestMapper {
    fun map(request: ExecuteRequest) =
        CreditPayExecutedRequestDto(request.authorizationMethod, request.authorizationId, request.authorizationCode)
}

/** The executed payment's state and the authorization it waits for, with the phone its info names. */
class ExecutedResultMapper {
    fun map(dto: CreditPayExecutedResultDto): ExecutedResult {
        val data = dto.data
        val authorization = data?.authorization
        return ExecutedResult(
            (dto.result?.status ?: 0) >= 400 || data == null, dto.result?.code, dto.result?.message,
            data?.state, authorization?.authorizationId, authorization?.method, authorization?.timeout ?: 0,
            authorization?.info?.firstOrNull { it.key == "phone" }?.value
        )
    }
}

/** Whose credit a number is; an answer with an error status or without a pay type is an error. */
class PaymentInfoMapper {
    fun map(dto: CreditPayTypeInfoResultDto): PaymentInfoResponse {
        val data = dto.data
        val type = data?.payType
        if ((dto.result?.status ?: 0) >= 400 || type == null) return PaymentInfoResponse(true, dto.result?.code, null)
        val payee = data.payeeName.orEmpty()
        return PaymentInfoResponse(false, dto.result?.code, PaymentInfo(type, data.payeeNameToDisplay ?: payee, payee))
    }
}
