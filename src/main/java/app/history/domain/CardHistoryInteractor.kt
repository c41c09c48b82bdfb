package app.history.domain

import app.history.domain.model.Page

/**
 * A card's history pages from the bank.
 */
class CardHistoryInteractor(private val remote: HistoryRemote) : CardHistoryPageLoader {

    override suspend fun loadInitialPage(cardId: String, from: String?, to: String?, text: String?): Page? =
        remote.cardLoadPage(cardId, from.orEmpty(), to.orEmpty(), text)

    override suspend fun loadPageAfter(cardId: String, page: Int, from: String?, to: String?, text: String?): Page? =
        remote.cardLoadPage(cardId, page, from.orEmpty(), to.orEmpty(), text)
}
