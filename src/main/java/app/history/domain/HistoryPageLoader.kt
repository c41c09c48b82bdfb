package app.history.domain

import app.history.domain.model.Page

/**
 * Loads an account's history pages, filtered by the keys (dates from and to, search text) where
 * they are set.
 */
interface HistoryPageLoader : HistoryMarker {
    suspend fun loadInitialPage(accountCode: String, from: String?, to: String?, text: String?): Page?

    suspend fun loadPageAfter(accountCode: String, page: Int, from: String?, to: String?, text: String?): Page?
}
