package app.catalog.mapper

import app.alignment.mapping.ElementType2
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ElementTypeDto

class ElementTypeMapper {
    /**
     * This when has no else branch, so a new DTO constant fails compilation until it is mapped
     * here.
     */
    fun map(type: ElementTypeDto): ElementType2 = when (type) {
        ElementTypeDto.TITLE -> ElementType2.TITLE
        ElementTypeDto.SUBTITLE -> ElementType2.SUBTITLE
        ElementTypeDto.IMAGE -> ElementType2.IMAGE
        ElementTypeDto.BUTTON -> ElementType2.BUTTON
        ElementTypeDto.SPLITTER -> ElementType2.SPLITTER
    }
}
