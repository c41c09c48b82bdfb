/*
 * Builds a UIText from its DTO, turning a null font name or text color into an empty string and
 * resolving both alignments through Alignment.fromSource.
 */
package app.catalog.mapper

import app.alignment.mapping.UIText
import app.billboard.model.Alignment
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.UITextDto

class UITextMapper {
    /**
     * Horizontal alignment is resolved with LEFT and vertical with CENTER as the second argument
     * to fromSource.
     */
    fun map(dto: UITextDto): UIText {
        return UIText(
            dto.fontName.orEmpty(),
            dto.fontSize,
            dto.textColor.orEmpty(),
            Alignment.fromSource(dto.alignHorizontal, Alignment.LEFT),
            Alignment.fromSource(dto.alignVertical, Alignment.CENTER)
        )
    }
}
