/*
 * Maps a payment response holding either payDataResult or error into
 * ClientExchangePayResultErrorData, using ExchangePayDataMapper for the payment payload. Unlike
 * the exec and margin-rate mappers, this one checks the success part first, so payDataResult wins
 * when both are present.
 */
package app.exchange.mapper

import app.exchange.payment.model.ClientExchangePayResultErrorData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ClientExchangePayResultErrorDto

class ExchangePayResultMapper(
        private val mapper: ExchangePayDataMapper
) {

    fun mapPayResult(dto: ClientExchangePayResultErrorDto): ClientExchangePayResultErrorData {
        return if (dto.payDataResult != null) {
            // A missing result or status gives status 0; code, timestamp, id and message stay
            // null.
            ClientExchangePayResultErrorData(
                    code = dto.payDataResult.result?.code,
                    status = dto.payDataResult.result?.status ?: 0,
                    timestamp = dto.payDataResult.result?.timestamp,
                    id = dto.payDataResult.result?.id,
                    message = dto.payDataResult.result?.message,
                    data = dto.payDataResult.data?.let { mapper.toModel(it) }
            )
        } else {
            // The error branch carries no payment data, and its status also defaults to 0.
            if (dto.error != null) {
                ClientExchangePayResultErrorData(
                        code = dto.error.code,
                        status = dto.error.status ?: 0,
                        timestamp = dto.error.timestamp,
                        id = dto.error.id,
                        message = dto.error.message,
                        data = null
                )
            } else {
                // Throws IllegalStateException when both parts are null.
                error("payDataResult and error is NULL for $dto")
            }
        }
    }

}
