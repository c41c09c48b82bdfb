/*
 * Copies a figure's x and y index between the SDK DTO, the Realm BannerFigureIndexDb and a
 * CoordinateModel, one field at a time.
 */
package app.billboard.mapper

import app.resources.CoordinateModel
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.BannerFigureIndexDto
import ru.teltarel.mbdg.android.new_pojos.BannerFigureIndexDb

class BannerFigureIndexMapper {

    fun toIndexModel(db:BannerFigureIndexDb): CoordinateModel = CoordinateModel(db.x, db.y)

    fun toIndexDb(dto: BannerFigureIndexDto): BannerFigureIndexDb = BannerFigureIndexDb().apply {
        x = dto.x
        y = dto.y
    }
}
