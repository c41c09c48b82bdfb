/*
 * Copies a UI element's left, top, right, bottom and width between the SDK DTO, the Realm
 * UIElementRectDb and the UIElementRect model, unchanged in both directions.
 */
package app.billboard.mapper

import app.billboard.model.UIElementRect
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.UIElementRectDto
import ru.teltarel.mbdg.android.new_pojos.UIElementRectDb

class UIElementRectMapper {

    fun toRectModel(db:UIElementRectDb): UIElementRect = UIElementRect(
            left = db.left,
            top = db.top,
            bottom = db.bottom,
            right = db.right,
            width = db.width
    )

    fun toRectDb(dto: UIElementRectDto): UIElementRectDb = UIElementRectDb().apply {
        left = dto.left
        top = dto.top
        right = dto.right
        bottom = dto.bottom
        width = dto.width
    }
}
