package app.payments.search.domain

import app.payments.uin.search.domain.SearchResult
import ru.teltarel.mbdg.android.client_sdk.services.SearchPaymentsService

/**
 * The charges that the bank found for a subscription (charge/client), as a charge notification
 * opens them.
 */
class PaymentsInteractor internal constructor(private val service: SearchPaymentsService) {

    /** A refused answer throws its message; an answer without charges gives none. */
    suspend fun getSearchData(subscriptionId: String?): List<SearchResult> {
        val answer = service.getClientPayments(subscriptionId ?: error("subscriptionId is null"))
        answer.error?.let { throw IllegalStateException(it.message) }
        return answer.result?.data?.charges.orEmpty()
    }
}
