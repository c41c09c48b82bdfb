/*
 * Copies a UI element's type, style id, text and image URL between the SDK DTO, the Realm
 * UIElementDb and the UIElement model.
 */
package app.billboard.mapper

import app.billboard.model.UIElement
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementType
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.UIElementDto
import ru.teltarel.mbdg.android.new_pojos.UIElementDb

class UIElementMapper {

    fun toElementModel(db:UIElementDb): UIElement = UIElement(
            elementType = ElementType.fromName(db.elementType),
            elementStyleId = checkNotNull(db.elementStyleId) { "Not found field `elementStyleId` for $db" },
            text = db.text,
            imageUrl = db.imageUrl
    )

    fun toElementDb(dto: UIElementDto): UIElementDb = UIElementDb().apply {
        elementType = dto.elementType
        elementStyleId = dto.elementStyleId
        text = dto.text
        imageUrl = dto.imageUrl
    }
}
