package app.payments.zhkh.data

import app.payments.uin.search.domain.SearchResponse
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsAttributeDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.SearchPaymentsService

/** A utility charge the bank found. */
typealias SearchPaymentItem = app.payments.uin.search.domain.SearchResult

/** The utility accounts a search goes by, under the bank's names: the single personal account (ELS) or the payment document's id (IPD). */
enum class SearchBranch(val attrName: String) { ELS("singlePersonalAcc"), IPD("ipd") }

/** One account to search by; [subscription] asks the bank to keep searching by it. */
class SearchPaymentsRequestItem(val branch: SearchBranch, val value: String?, val subscription: Boolean)

/** Starts the bank's search of utility charges (GIS ZHKH) and polls it. */
class SearchPaymentsInteractor(private val service: SearchPaymentsService) {

    suspend fun createSearchPayments(requestId: String, items: List<SearchPaymentsRequestItem>) =
        service.createSearchPaymentsGisZhkh(requestId, CreateSearchPaymentsBodyDto(items.map { CreateSearchPaymentsAttributeDto(it.branch.attrName, it.value, it.subscription) }))
            .let { answer -> answer.result?.let { SearchResponse(it.result?.status, it.result?.code, it.data) } ?: SearchResponse(answer.error?.status, answer.error?.code, null) }

    suspend fun getSearchPaymentsShort(validityKey: String, requestId: String, elsAccount: String? = null, ipdAccount: String? = null) =
        service.getSearchPaymentsGisZhkh(validityKey, requestId, elsAccount, ipdAccount)
            .let { answer -> answer.result?.let { SearchResponse(it.result?.status, it.result?.code, it.data) } ?: SearchResponse(answer.error?.status, answer.error?.code, null) }
}
