/*
 * Turns an execution response DTO that holds either an error or a result into one
 * ExchangeExecResultErrorData with an isError flag, passing the result payload through
 * ExchangeExecDataMapper.
 */
package app.exchange.mapper

import app.exchange.payment.model.ExchangeExecResultErrorData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecResultErrorDto

class ExchangeExecResultMapper(private val mapper: ExchangeExecDataMapper) {

    fun mapExecResult(dto: ExchangeExecResultErrorDto): ExchangeExecResultErrorData {
        // The error is checked first, so it wins when both parts are set; code and status then
        // come from the error and data is null.
        return if (dto.error != null) {
            ExchangeExecResultErrorData(
                    code = dto.error.code,
                    status = dto.error.status,
                    isError = true,
                    data = null
            )
        } else {
            if (dto.result != null) {
                ExchangeExecResultErrorData(
                        code = dto.result.result?.code,
                        status = dto.result.result?.status,
                        isError = false,
                        data = dto.result.data?.let { mapper.mapExecData(it) }
                )
            } else {
                // If neither part is set, this throws IllegalStateException with the DTO in the
                // message.
                error("result and error is empty for $dto")
            }
        }
    }

}
