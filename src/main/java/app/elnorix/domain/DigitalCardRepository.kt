package app.elnorix.domain

import app.elnorix.domain.model.CancelIssueResult
import app.elnorix.domain.model.DigitalCardListResult
import app.elnorix.domain.model.IssueInfoResult
import app.elnorix.domain.model.IssueStatusResult
import app.elnorix.domain.model.AvailableOrderResult

/** The bank's digital card calls: the cards that can be issued, an issue's details, its status and its cancelling. */
interface DigitalCardRepository {
    suspend fun digitalCardCancelIssue(eventId: String?): CancelIssueResult
    suspend fun digitalCardIssueInfo(eventId: String?, requestId: String?): IssueInfoResult
    suspend fun digitalCardIssueStatus(eventId: String?, cardId: String?, requestId: String?, status: String?): IssueStatusResult
    suspend fun elnoRix(): DigitalCardListResult
}

/** Whether the bank lets this client order a digital card now. */
interface ProductCatalogRepository {
    suspend fun digitalCardAvailableOrder(): AvailableOrderResult
}

/** A digital card the client can order. */
data class Card(val id: String, val name: String, val imageUrl: String?, val advantages: List<String>)
