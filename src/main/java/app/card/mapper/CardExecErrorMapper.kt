package app.card.mapper

import card.model.CardAuthorization
import card.model.CardExecData
import card.model.CardExecDataError
import card.model.CardOtp
import card.model.ConfirmationMethod
import card.model.PaymentState
import card.model.PaymentUrl
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecDataErrorDto

/** The bank's answer to an executed card payment: the payment with the confirmation it asks for, or its error. */
class CardExecErrorMapper {

    fun map(dto: CardExecDataErrorDto): CardExecDataError {
        val result = dto.data?.result
        val error = dto.error
        val data = dto.data?.data?.let { data ->
            CardExecData(
                amount = data.amount ?: BigDecimal.ZERO,
                authorize = data.authorize?.let { auth ->
                    CardAuthorization(
                        auth.authorizationId,
                        auth.createTime,
                        auth.method?.let { ConfirmationMethod.valueOf(it.name) } ?: ConfirmationMethod.NO_CONFIRMATION,
                        auth.otp?.let { CardOtp(it.code, it.phone, it.timeout) },
                        auth.tds?.let { PaymentUrl(it.url, it.callbackUrl) }
                    )
                },
                currency = data.currency.orEmpty(),
                paymentId = data.paymentId,
                state = data.state?.let { PaymentState.valueOf(it.name) } ?: PaymentState.PROCESSING,
                stateInfo = data.stateInfo,
                updateDate = data.updateDate
            )
        }
        return CardExecDataError(
            id = error?.id ?: result?.id,
            code = error?.code ?: result?.code,
            message = error?.message ?: result?.message,
            debugInfo = error?.debugInfo,
            status = error?.status ?: result?.status,
            timestamp = error?.timestamp ?: result?.timestamp,
            isError = error != null,
            data = data
        )
    }
}
