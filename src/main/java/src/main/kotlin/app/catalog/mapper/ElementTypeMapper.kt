/*
 * Translates each DTO element type into the domain ElementType of the same name.
 */
package app.catalog.mapper

import app.alignment.mapping.ElementType
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ElementTypeDto

class ElementTypeMapper {
    /**
     * The when has no else branch, so a new ElementTypeDto value stops this from compiling until a
     * matching case is added.
     */
    fun map(type: ElementTypeDto): ElementType = when (type) {
        ElementTypeDto.TITLE -> ElementType.TITLE
        ElementTypeDto.SUBTITLE -> ElementType.SUBTITLE
        ElementTypeDto.IMAGE -> ElementType.IMAGE
        ElementTypeDto.BUTTON -> ElementType.BUTTON
        ElementTypeDto.SPLITTER -> ElementType.SPLITTER
    }
}
