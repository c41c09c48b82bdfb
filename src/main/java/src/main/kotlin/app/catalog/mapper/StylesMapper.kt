/*
 * Builds a Style by mapping banner styles and element styles through their own mappers, treating
 * each null list as empty and keeping order.
 */
package app.catalog.mapper

import app.alignment.mapping.Style
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.StylesDto

class StylesMapper(private val bannerMapper: BannerStyleMapper, private val elementMapper: ElementStyleMapper) {

    fun map(dto: StylesDto) : Style {
        return Style(
            dto.bannerStyles.orEmpty().map { bannerMapper.map(it) },
            dto.elementStyles.orEmpty().map { elementMapper.map(it) }
        )
    }

}
