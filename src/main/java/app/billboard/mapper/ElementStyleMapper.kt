/*
 * Maps an element style between its SDK DTO, the Realm ElementStyleDb and the ElementStyle model.
 * Frame and text style are handled by the injected rect and text mappers.
 */
package app.billboard.mapper

import app.billboard.model.ElementStyle
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementStyleDto
import ru.teltarel.mbdg.android.new_pojos.ElementStyleDb

class ElementStyleMapper(private val textMapper:UITextMapper,
                         private val rectMapper:UIElementRectMapper) {

    fun toStyleModel(db:ElementStyleDb): ElementStyle = ElementStyle(
            id = checkNotNull(db.getName()) { "Not found field `id` from $db" },
            frame = rectMapper.toRectModel(checkNotNull(db.getRect()) { "Not found field `frame` from $db" }),
            color = db.getColor(),
            textStyle = db.getText()?.let { textMapper.toTextModel(it) }
    )

    fun toStyleDb(dto: ElementStyleDto): ElementStyleDb = ElementStyleDb().apply {
        setName(dto.id)
        // A missing frame is stored as null, and toStyleModel then fails on it. Color and text
        // style may be absent in both directions.
        setRect(dto.frame?.let { rectMapper.toRectDb(it) })
        setColor(dto.color)
        setText(dto.textStyle?.let { textMapper.toTextDb(it) })
    }
}
