/*
 * Converts one splash element DTO into an AllElement, resolving its type by name through
 * SplashElementType.
 */
package app.splash.mapper.all

import app.page.AllElement
import app.splash.style.SplashElementType
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.AllElementDto

class AllElementMapper(private val linkDescriptionMapper: LinkDescriptionMapper) {
    /**
     * A null style id becomes an empty string, and a null link stays null instead of being mapped.
     */
    fun mapAllElement(dto: AllElementDto): AllElement = AllElement(
        SplashElementType.fromName(dto.elementType),
        dto.elementStyleId.orEmpty(),
        dto.text,
        dto.imageUrl,
        dto.link?.let { linkDescriptionMapper.mapLinkDescription(it) }
    )
}
