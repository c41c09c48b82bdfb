/*
 * Reduces the SDK's delete response to its result envelope and reads no payload.
 */
package app.autopay.data

import autopay.model.MobileAutoPayProvider
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayRemoveResultDto

class AutoPayRemoveMapper()
{
    /**
     * Fields are null when dto.result is absent.
     */
    fun toRemoveResult(dto: MobileAutoPayRemoveResultDto): MobileAutoPayProvider {
        return MobileAutoPayProvider(
                dto.result?.code,
                null,
                dto.result?.id,
                dto.result?.message,
                dto.result?.status,
                dto.result?.timestamp,
                false
        )
    }
}
