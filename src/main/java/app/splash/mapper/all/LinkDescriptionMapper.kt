package app.splash.mapper.all

import app.page.LinkDescription
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.LinkDescriptionDto

class LinkDescriptionMapper(
    private val pointMapper: LinkPointMapper,
    private val methodMapper: HttpMethodMapper
) {

    /**
     * Unrecognised method or point strings become NONE; href and rel pass through unchanged.
     */
    fun mapLinkDescription(dto: LinkDescriptionDto): LinkDescription = LinkDescription(
        dto.href.orEmpty(),
        dto.rel,
        methodMapper.parseHttpMethod(dto.method.orEmpty()),
        pointMapper.parseLinkPoint(dto.point.orEmpty())
    )
}
