package app.transfer.interactor

import app.transfer.interactor.model.Authorization
import ru.teltarel.mbdg.android.client_sdk.dto.AnotherClientPayDataChangeDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountPayResultErrorDto

/** The transfer as the bank's payment request. */
class PayMapper {
    fun map(data: PayData) = AnotherClientPayDataChangeDto(
        data.amount, data.currency, data.payType, data.payeeAccCode, data.payeeBranch, data.payeeCardCode, data.payeeMobilePhone,
        data.payerAccCode, data.payerAccName, data.payerBranch, data.purpose
    )
}

/** The bank's payment answer: the payment with the fee it calculated, or its error. */
class PayErrorMapper {
    fun map(dto: ClientAccountPayResultErrorDto): PaymentResult {
        val data = dto.payDataResult?.data
        val result = dto.payDataResult?.result
        val payData = data?.let {
            PayData(
                it.amount ?: java.math.BigDecimal.ZERO, it.currency, it.payerAccCode, it.payerAccName, it.payerBranch,
                it.payeeAccCode, it.payeeBranch, it.payType, it.purpose, result?.id, it.commissAmount, it.commissCurrency
            )
        }
        return PaymentResult(payData, dto.error?.code ?: result?.code, dto.error?.message ?: result?.message)
    }
}

/** The confirmation as the bank's execute request. */
class ExecMapper {
    fun map(request: ExecuteRequest) = ClientAccountExecRequestDto(request.authorizeId, request.authorizeCode, request.authorizeMethod)
}

/** The bank's execute answer: the payment's state and the authorization it asks for, or its error. */
class ExecErrorMapper {
    fun map(dto: ClientAccountExecResultErrorDto): ExecutePaymentResult {
        val data = dto.execDataResult?.data
        val result = dto.execDataResult?.result
        val authorization = data?.authorize?.let { auth ->
            Authorization(auth.authorizationId, auth.method?.name, auth.info?.firstOrNull { it.key == "phone" }?.value, auth.timeout)
        }
        val executeData = data?.let { ExecuteData(it.amount, it.currency, it.state?.name, authorization) }
        return ExecutePaymentResult(executeData, dto.error?.code ?: result?.code, dto.error?.message ?: result?.message)
    }
}
