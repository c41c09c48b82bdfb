/*
 * Builds the LinkDescription model from either the SDK DTO or the Realm LinkDescriptionDb, and
 * also maps DTO to Db. Both toLinkModel overloads build the result the same way: href is required,
 * method and point are resolved by name, and point is written to the debug log.
 */
package app.billboard.mapper

import app.billboard.model.LinkDescription
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.LinkDescriptionDto
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.Method
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.Point
import ru.teltarel.mbdg.android.new_pojos.LinkDescriptionDb
import timber.log.Timber

class LinkDescriptionMapper {

    fun toLinkModel(dto: LinkDescriptionDto): LinkDescription {
        val linkDescription = LinkDescription(
                href = checkNotNull(dto.href) { "Not found field `href` from $dto" },
                rel = dto.rel,
                method = Method.fromName(dto.method),
                point = Point.fromName(dto.point)
        )
        Timber.d("WOW TO FROM DTO: ${dto.point}")
        return linkDescription
    }

    /**
     * Method and point are stored as their raw values, so they are resolved by name only when the
     * Db is read through toLinkModel.
     */
    fun toLinkDb(dto: LinkDescriptionDto): LinkDescriptionDb = LinkDescriptionDb().apply {
        href = dto.href
        rel = dto.rel
        method = dto.method
        point = dto.point
    }

    fun toLinkModel(db:LinkDescriptionDb): LinkDescription {
        val linkDescription = LinkDescription(
                href = checkNotNull(db.href) { "Not found field `href` from $db" },
                rel = db.rel,
                method = Method.fromName(db.method),
                point = Point.fromName(db.point)
        )
        Timber.d("WOW TO FROM DB: ${db.point}")
        return linkDescription
    }
}
