/*
 * Builds the request DTO for a registration call.
 */
package app.auth.data.mapper

import registration.RegistrationBody
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationBodyDto

internal class RegistrationBodyMapper {

    /**
     * Only instrument id and type are copied; the repository sends idempotenceKey and token
     * separately.
     */
    fun toRegistrationBodyDto(dto: RegistrationBody): RegistrationBodyDto = RegistrationBodyDto(
        regInstrumentId = dto.regInstrumentId,
        regInstrumentType = dto.regInstrumentType
    )
}
