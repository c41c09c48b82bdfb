package app.payments.uin.search.domain

import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsAttributeDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsDataDto
import ru.teltarel.mbdg.android.client_sdk.services.SearchPaymentsService

/** A charge the bank found. */
typealias SearchResult = GetSearchPaymentsDataDto

/** The documents a charge can be searched by, under the bank's attribute names. */
enum class SearchKeyType(val attrName: String) {
    UIN("uin"), INN("inn"), SNILS("snils"), DRIVER_LICENSE("driverLicenseNumber"),
    STS("vehicleRegistrationNumber"), PASSPORT("passportNumber")
}

/** One document to search by; [subscription] asks the bank to keep searching by it. */
class SearchKey(val type: SearchKeyType, val value: String?, val subscription: Boolean)

/** A search answer: the HTTP-like [code] and the bank's [resultCode] of its result, and its data. */
class SearchResponse<T>(val code: Int?, val resultCode: String?, val data: T?) {
    val statusCode: Int? get() = code
}

/** One poll of a running search: the charges found so far, and when and with which key to ask again. */
class SearchPage(val validityKey: String?, val retryDelay: Long?, val payments: List<SearchResult>)

/** Starts the bank's search of charges by documents and polls it. */
class SearchPaymentsInteractor(private val service: SearchPaymentsService) {

    suspend fun createSearchPayments(requestId: String, keys: List<SearchKey>): SearchResponse<CreateSearchPaymentsDataDto> {
        val body = CreateSearchPaymentsBodyDto(keys.map { CreateSearchPaymentsAttributeDto(it.type.attrName, it.value, it.subscription) })
        val answer = service.createSearchPayments(requestId, body)
        val result = answer.result
        return if (result != null) {
            SearchResponse(result.result?.status, result.result?.code, result.data)
        } else {
            SearchResponse(answer.error?.status, answer.error?.code, null)
        }
    }

    /** Polls a search by one document, its [value] under the query of its [type]. */
    suspend fun getSearchPayments(validityKey: String, requestId: String, type: SearchKeyType, value: String?): SearchResponse<SearchPage> {
        fun of(key: SearchKeyType) = value.takeIf { type == key }
        return getSearchPayments(validityKey, requestId, of(SearchKeyType.UIN), of(SearchKeyType.INN), of(SearchKeyType.STS),
            of(SearchKeyType.PASSPORT), of(SearchKeyType.SNILS), of(SearchKeyType.DRIVER_LICENSE))
    }

    suspend fun getSearchPayments(validityKey: String, requestId: String, uin: String? = null, inn: String? = null, sts: String? = null, passport: String? = null,
                                  snils: String? = null, driverLicense: String? = null): SearchResponse<SearchPage> {
        val answer = service.getSearchPayments(validityKey, requestId, uin, inn, snils, driverLicense, sts, passport)
        val result = answer.result
        return if (result != null) {
            SearchResponse(result.result?.status, result.result?.code, result.data?.let {
                SearchPage(it.validityKey, it.responseDelay, it.charges.orEmpty())
            })
        } else {
            SearchResponse(answer.error?.status, answer.error?.code, null)
        }
    }
}
