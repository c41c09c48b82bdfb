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
     * Only the id goes into the request body; every other model field is dropped.
     */
    fun toBody(model: ChargeExecutedModel): ChargeExecutedBodyDto {
        return ChargeExecutedBodyDto(
            id = model.id
        )
    }

    /**
     * Maps the service response to the domain result; throws if it carries neither a result nor an error.
     */
    fun toResult(dto: ChargeExecutedResultErrorDto): ChargeExecutedResult {
        // The result is checked first, so a response carrying both result and error maps as
        // success and the error is ignored.
        return if (dto.result != null) {
            // The DTO property comes from another module, so it cannot be smart-cast after the
            // null check.
            val result = dto.result!!
            // ChargeStatus.valueOf throws IllegalArgumentException when the status string matches
            // no constant exactly. Source is null on success because meta carries none.
            ChargeExecutedResult(
                id = result.meta.id,
                source = null,
                type = result.meta.type,
                title = result.meta.title,
                code = result.meta.code,
                detail = result.meta.detail,
                isError = false,
                data = ChargeExecutedData(
                    authorization = result.data.authorization?.let {
                        // A missing authorization maps to null, and missing info stays null rather
                        // than becoming an empty list.
                        AuthData(
                            info = it.info?.map { field -> AuthField(field.key, field.value) },
                            timeout = it.timeout
                        )
                    },
                    createdDate = result.data.createdDate,
                    id = result.data.id,
                    status = ChargeStatus.valueOf(result.data.status),
                    updatedDate = result.data.updatedDate
                )
            )
        } else if (dto.error != null) {
            val error = dto.error!!
            ChargeExecutedResult(
                id = error.id,
                source = error.source,
                type = error.type,
                title = error.title,
                code = error.code,
                detail = error.detail,
                isError = true,
                data = null
            )
        } else {
            // Neither branch is present, so there is nothing to map.
            throw IllegalStateException("ChargeExecuted result and error is NULL!")
        }
    }
}
