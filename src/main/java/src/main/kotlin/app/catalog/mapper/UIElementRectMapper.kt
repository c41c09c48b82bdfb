/*
 * Copies the left, top, right, bottom and width of a rect DTO into a UIElementRect unchanged.
 */
package app.catalog.mapper

import app.alignment.mapping.UIElementRect
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.UIElementRectDto

class UIElementRectMapper {
    fun map(dto: UIElementRectDto): UIElementRect {
        return UIElementRect(dto.left, dto.top, dto.right, dto.bottom, dto.width)
    }
}
