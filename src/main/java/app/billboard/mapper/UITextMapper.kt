/*
 * Maps text styling between the SDK DTO, the Realm UITextDb and the UIText model. Font name, size
 * and text color must be present when reading. Both alignments pass through Alignment.fromSource,
 * with CENTER for vertical and LEFT for horizontal given as the second argument.
 */
package app.billboard.mapper

import app.billboard.model.Alignment
import app.billboard.model.UIText
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.UITextDto
import ru.teltarel.mbdg.android.new_pojos.UITextDb

class UITextMapper {

    fun toTextModel(db:UITextDb):UIText = UIText(
            fontName = checkNotNull(db.fontName) { "Not found field `fontName` from $db" },
            fontSize = checkNotNull(db.fontSize) { "Not found field `fontSize` from $db" },
            textColor = checkNotNull(db.textColor) { "Not found field `textColor` from $db" },
            alignVertical = Alignment.fromSource(checkNotNull(db.alignVertical) { "Not found field `alignVertical` from $db" }, Alignment.CENTER),
            alignHorizontal = Alignment.fromSource(checkNotNull(db.alignHorizontal) { "Not found field `alignHorizontal` from $db" }, Alignment.LEFT)
    )

    fun toTextDb(dto: UITextDto): UITextDb = UITextDb().apply {
        fontName = dto.fontName
        fontSize = dto.fontSize
        textColor = dto.textColor
        // The DTO value goes through Alignment.fromSource and its source is stored, so the Db
        // holds a value in Alignment's own form, which toTextModel reads back.
        alignVertical = Alignment.fromSource(dto.alignVertical, Alignment.CENTER).source
        alignHorizontal = Alignment.fromSource(dto.alignHorizontal, Alignment.LEFT).source
    }
}
