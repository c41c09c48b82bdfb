/*
 * Builds a Banner from its DTO: null style id, code, audit code or title become empty strings,
 * each element goes through UIElementMapper and the link through LinkDescriptionMapper.
 */
package app.catalog.mapper

import app.alignment.mapping.Banner
import app.catalog.mapper2.LinkDescriptionMapper
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.BannerDto

class BannerMapper(private val elementMapper: UIElementMapper, private val linkMapper: LinkDescriptionMapper) {

    /**
     * Throws if dto.link is null, because of the !! on it.
     */
    fun map(dto: BannerDto): Banner {
        return Banner(
            dto.bannerStyleId.orEmpty(),
            dto.code.orEmpty(),
            dto.auditCode.orEmpty(),
            dto.title.orEmpty(),
            dto.elements.orEmpty().map { elementMapper.map(it) },
            linkMapper.map(dto.link!!)
        )
    }
}
