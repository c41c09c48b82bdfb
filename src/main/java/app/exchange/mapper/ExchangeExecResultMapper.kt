package app.exchange.mapper

import app.exchange.payment.model.ExchangeExecResultErrorData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecResultErrorDto

class ExchangeExecResultMapper(private val mapper: ExchangeExecDataMapper) {

    fun mapExecResult(dto: ExchangeExecResultErrorDto): ExchangeExecResultErrorData {
        // error is checked before result, so an error wins when both are set and execData stays
        // null. With neither set, the mapper throws IllegalStateException.
        return if (dto.error != null) {
            ExchangeExecResultErrorData(
                    errorCode = dto.error.code,
                    status = dto.error.status,
                    isError = true,
                    execData = null
            )
        } else {
            if (dto.result != null) {
                ExchangeExecResultErrorData(
                        errorCode = dto.result.result.code,
                        status = dto.result.result.status,
                        isError = false,
                        execData = mapper.mapExecData(dto.result.data)
                )
            } else {
                error("result and error is empty for $dto")
            }
        }
    }

}
