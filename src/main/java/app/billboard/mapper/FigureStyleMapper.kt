/*
 * Copies a figure style's id and background color between the SDK DTO, the Realm FigureStyleDb and
 * the FigureStyle model. Reading back needs a non-null id, but backgroundColor may be absent.
 */
package app.billboard.mapper

import app.billboard.model.FigureStyle
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureStyleDto
import ru.teltarel.mbdg.android.new_pojos.FigureStyleDb

class FigureStyleMapper {

    fun toFigureStyleModel(db:FigureStyleDb): FigureStyle = FigureStyle(
            id = checkNotNull(db.id) { "Not found field `id` from $db" },
            backgroundColor = db.backgroundColor
    )

    fun  toFigureStyleDb(dto: FigureStyleDto): FigureStyleDb = FigureStyleDb().apply {
        id = dto.id
        backgroundColor = dto.backgroundColor
    }
}
