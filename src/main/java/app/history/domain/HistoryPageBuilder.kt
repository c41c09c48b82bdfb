package app.history.domain

import app.history.domain.model.HistoryFetch
import app.history.domain.model.Page

/**
 * Builds the list items of a loaded page: a day header before each day's operations, except the
 * day of [header], the last header of the page before.
 */
interface HistoryPageBuilder : HistoryItemSource {
    fun buildPage(page: Page?, header: String?): HistoryFetch
}
