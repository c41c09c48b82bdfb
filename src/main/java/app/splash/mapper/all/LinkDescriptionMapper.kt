/*
 * Builds a LinkDescription from a link DTO and hands method and target parsing to their string
 * mappers.
 */
package app.splash.mapper.all

import app.page.LinkDescription
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.LinkDescriptionDto

class LinkDescriptionMapper(
    private val linkPointMapper: LinkPointMapper,
    private val httpMethodMapper: HttpMethodMapper
) {

    /**
     * A null href, method or point becomes an empty string first, so a missing method or point
     * ends up as NONE.
     */
    fun mapLinkDescription(dto: LinkDescriptionDto): LinkDescription = LinkDescription(
        dto.href.orEmpty(),
        dto.rel,
        httpMethodMapper.parseHttpMethod(dto.method.orEmpty()),
        linkPointMapper.parseLinkPoint(dto.point.orEmpty())
    )
}
