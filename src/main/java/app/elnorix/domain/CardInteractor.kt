package app.elnorix.domain

import app.config.userstories.authorized.productstory.digitalcards.domain.model.AccountItem
import app.config.userstories.authorized.productstory.digitalcards.domain.model.CardDetails
import app.config.userstories.authorized.productstory.digitalcards.domain.model.OrderDetails
import app.elnorix.domain.model.IssueInfoResult
import app.productinfo.binders.isSixthDigitZero

/** A digital card's order as the order screen takes it; [requestId] keys the bank's issue request, so repeats are one request. */
interface CardInteractor {
    suspend fun loadOrder(requestId: String, orderId: String): OrderDetails
    suspend fun selectAccount(requestId: String, cardId: String, accountId: String)
}

/** The order through the bank's digital card calls. */
class DigitalCardRepositoryAdapter(val repository: DigitalCardRepository) : CardInteractor {

    override suspend fun loadOrder(requestId: String, orderId: String): OrderDetails {
        val info = issueInfo(requestId, orderId)
        return OrderDetails(
            orderId,
            info.accounts.map { AccountItem(it.id, it.code, it.currency, it.balance, it.name.orEmpty()) },
            info.embossedName.orEmpty(),
            CardDetails(info.imageUrl, info.cardName.orEmpty(), info.embossedName.orEmpty(), info.phone != null, info.phone, info.tariff)
        )
    }

    /** Asks the issue again under the same request and checks that the account is still offered. */
    override suspend fun selectAccount(requestId: String, cardId: String, accountId: String) {
        check(issueInfo(requestId, cardId).accounts.any { it.id == accountId }) { "Account $accountId is not offered for the card $cardId" }
    }

    private suspend fun issueInfo(requestId: String, cardId: String): IssueInfoResult =
        repository.digitalCardIssueInfo(requestId, cardId).also {
            if (!it.status.code.isSixthDigitZero()) throw IllegalStateException("${it.status.code}: ${it.status.message}")
        }

}
