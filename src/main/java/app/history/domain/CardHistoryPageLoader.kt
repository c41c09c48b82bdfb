package app.history.domain

import app.bank.client.android.userstories.authorized.mainstory.history.domain.CardStorage
import app.history.domain.model.Page

/**
 * Loads a card's history pages, filtered by the keys (dates from and to, search text) where they
 * are set.
 */
interface CardHistoryPageLoader : CardStorage {
    suspend fun loadInitialPage(cardId: String, from: String?, to: String?, text: String?): Page?

    suspend fun loadPageAfter(cardId: String, page: Int, from: String?, to: String?, text: String?): Page?
}
