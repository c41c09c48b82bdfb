package app.history.domain

import app.history.domain.model.ActualPage
import app.history.domain.model.Page

/**
 * The bank's operation history: the first page (no page number) or a numbered page, of all
 * operations, of a card or of an account, between two dates and matching a text.
 */
interface HistoryRemote {
    suspend fun actual(page: Int): ActualPage?

    suspend fun cardActual(cardId: String, page: Int): ActualPage?

    suspend fun accountActual(accountId: String, page: Int): ActualPage?

    suspend fun loadPage(from: String, to: String, accountId: String?): Page?

    suspend fun cardLoadPage(cardId: String, from: String, to: String, accountId: String?): Page?

    suspend fun accountLoadPage(accountId: String, from: String, to: String, cardId: String?): Page?

    suspend fun loadPage(page: Int, from: String, to: String, accountId: String?): Page?

    suspend fun cardLoadPage(cardId: String, page: Int, from: String, to: String, accountId: String?): Page?

    suspend fun accountLoadPage(accountId: String, page: Int, from: String, to: String, cardId: String?): Page?
}
