package app.payments.search.domain

import app.payments.uin.search.domain.SearchResult
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsDataPollingDto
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

    /** The bank's answer for the subscription: its code and what it found; null when refused. */
    suspend fun getPaymentsBySubscriptionId(subscriptionId: String): ClientPayments? =
        service.getClientPayments(subscriptionId).result?.let { ClientPayments(it.result?.code, it.data) }
}

/** A subscription's charges as the bank answered them ([code], [details]). */
class ClientPayments(val code: String?, val details: GetSearchPaymentsDataPollingDto?)
