/*
 * Converts the SDK deeplink response into a DeeplinkResultError by copying the result fields and
 * mapping the link through LinkDescriptionMapper.
 */
package app.deeplink.domain

import app.billboard.mapper.LinkDescriptionMapper
import ru.teltarel.mbdg.android.client_sdk.dto.deeplink.ResponseDeeplinkDto

class DeeplinkMapper(private val mapper: LinkDescriptionMapper) {

    /**
     * Every result field is null when result is null, data is null when data or its link is
     * missing, and debugInfo keeps its default null.
     */
    fun map(dto: ResponseDeeplinkDto) = dto.run {
        DeeplinkResultError(
            code = result?.code,
            id = result?.id,
            message = result?.message,
            status = result?.status,
            timestamp = result?.timestamp,
            data = data?.link?.let {
                mapper.toLinkModel(it)
            }
        )
    }
}
