/*
 * Maps a page DTO to a Page, converting each element through AllElementMapper.
 */
package app.splash.mapper.all

import app.page.Page
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.PageDto

class PageMapper(private val allElementMapper: AllElementMapper) {

    fun mapPage(dto: PageDto): Page {
        // A null element list gives a page with no elements, and element order is kept.
        val elements = dto.elements.orEmpty().map { allElementMapper.mapAllElement(it) }
        return Page(dto.orderPage, elements)
    }
}
