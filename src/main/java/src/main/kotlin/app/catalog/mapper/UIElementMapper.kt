/*
 * Builds a UIElement from its DTO: elementType must be non-null and is translated by
 * ElementTypeMapper, and a null style id becomes empty.
 */
package app.catalog.mapper

import app.alignment.mapping.UIElement
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.UIElementDto

class UIElementMapper(private val typeMapper: ElementTypeMapper) {

    fun map(dto: UIElementDto): UIElement {
        return UIElement(
            typeMapper.map(dto.elementType!!),
            dto.elementStyleId.orEmpty(),
            dto.text,
            dto.imageUrl
        )
    }
}
