/*
 * Maps a banner figure between its SDK DTO, the Realm BannerFigureDb and the BannerFigure model.
 * Nested elements, the link and the index coordinates go to the three injected mappers. Data comes
 * in from the DTO through toFigureDb and is read back later through toFigureModel.
 */
package app.billboard.mapper

import app.billboard.model.BannerFigure
import io.realm.RealmList
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.BannerFigureDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureType
import ru.teltarel.mbdg.android.new_pojos.BannerFigureDb
import ru.teltarel.mbdg.android.new_pojos.BannerFigureIndexDb
import ru.teltarel.mbdg.android.new_pojos.UIElementDb

class BannerFigureMapper(private val uiMapper:UIElementMapper,
                         private val linkMapper: LinkDescriptionMapper,
                         private val indexMapper: BannerFigureIndexMapper) {

    /**
     * figureStyleId, code, auditCode and link must be non-null, or checkNotNull throws. A null
     * element or index list reads as an empty list, and type is resolved from its stored name.
     */
    fun toFigureModel(db:BannerFigureDb): BannerFigure = BannerFigure(
            type = FigureType.fromName(db.type),
            figureStyleId = checkNotNull(db.figureStyleId) { "Not found field `figureStyleId` for $db" },
            code = checkNotNull(db.code) { "Not found field `code` for $db" },
            auditCode = checkNotNull(db.auditCode) { "Not found field `code` for $db" },
            title = db.title,
            elements = db.elements.orEmpty().map { uiMapper.toElementModel(it) },
            link = linkMapper.toLinkModel(checkNotNull(db.link) { "Not found field `link` for $db" }),
            indexes = db.indexes.orEmpty().map { indexMapper.toIndexModel(it) }
    )

    fun toFigureDb(dto: BannerFigureDto): BannerFigureDb = BannerFigureDb().apply {
        type = dto.type
        figureStyleId = dto.figureStyleId
        code = dto.code
        auditCode = dto.auditCode
        title = dto.title
        elements = RealmList<UIElementDb>()
        elements!!.addAll(dto.elements.orEmpty().map { uiMapper.toElementDb(it) })
        // A DTO without a link stores null here, and toFigureModel later rejects that.
        link = dto.link?.let { linkMapper.toLinkDb(it) }
        indexes = RealmList<BannerFigureIndexDb>()
        indexes!!.addAll(dto.indexes.orEmpty().map { indexMapper.toIndexDb(it) })
    }
}
