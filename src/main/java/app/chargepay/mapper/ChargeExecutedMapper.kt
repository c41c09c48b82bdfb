/*
 * Converts between the domain models of the charge-execution step and the client SDK's DTOs.
 * toBody builds the outgoing request from a ChargeExecutedModel. toResult folds the response,
 * which carries a result or an error, into one ChargeExecutedResult whose isError flag tells the
 * cases apart. The mapper holds no state, so each call stands alone and calls can come in any
 * order.
 */
package app.chargepay.mapper

import app.chargepay.repository.model.AuthData
import app.chargepay.repository.model.AuthField
import app.chargepay.repository.model.ChargeExecutedData
import app.chargepay.repository.model.ChargeExecutedModel
import app.chargepay.repository.model.ChargeExecutedResult
import app.chargepay.repository.model.ChargeStatus
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedResultErrorDto

class ChargeExecutedMapper {

    /**
     * Only the SMS code goes into the request body.
     */
    fun toBody(model: ChargeExecutedModel): ChargeExecutedBodyDto {
        return ChargeExecutedBodyDto(
            authCode = model.authCode
        )
    }

    /**
     * Maps the service response to the domain result; throws if it carries neither a result nor an error.
     */
    fun toResult(dto: ChargeExecutedResultErrorDto): ChargeExecutedResult {
        // The result branch is tested first, so a response that carries both a result and an error
        // maps as a success and the error is dropped.
        return if (dto.result != null) {
            // The id, code and message come from the nested result object; if that object is null,
            // all three are null while isError stays false.
            val result = dto.result!!
            // ChargeStatus.valueOf throws IllegalArgumentException when the status string matches
            // no constant exactly.
            ChargeExecutedResult(
                id = result.result?.id,
                code = result.result?.code,
                message = result.result?.message,
                isError = false,
                data = result.data?.let { data ->
                    ChargeExecutedData(
                        auth = data.authorization?.let {
                            // When the response has no info list, fields stays null rather than
                            // empty; an empty list maps to an empty list, with each entry's key
                            // and value copied in order.
                            AuthData(
                                fields = it.info?.map { field -> AuthField(field.key, field.value) },
                                timeout = it.timeout
                            )
                        },
                        createdDate = data.createdDate,
                        id = data.id,
                        status = data.status?.let { ChargeStatus.valueOf(it) },
                        updatedDate = data.updatedDate
                    )
                }
            )
        } else if (dto.error != null) {
            // Error responses never carry data, so data is null and only id, code and message are
            // copied.
            val error = dto.error!!
            ChargeExecutedResult(
                id = error.id,
                code = error.code,
                message = error.message,
                isError = true,
                data = null
            )
        } else {
            // This is reached only when both result and error are null.
            throw IllegalStateException("ChargeExecuted result and error is NULL!")
        }
    }
}
