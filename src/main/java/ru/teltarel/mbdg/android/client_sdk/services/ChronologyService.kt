/*
 * Wraps chronology endpoints of an ApiManager as suspend functions. Each public fetch builds an
 * ApiRequest whose path starts with PATH and carries an "x-version" header; the list endpoints
 * also pass a filter map from buildFilters. It then suspends until the manager's success or error
 * callback resumes the coroutine. Typed results go through getData, while getReceipt requests RAW
 * mode and resumes through ResponseCallback.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import lib.base.client.api.request.ResumeOnError
import lib.base.client.api.request.ResponseCallback
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ActualPageResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDetailResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.PageResultErrorDto
import kotlin.coroutines.resumeWithException

@Suppress("TooManyFunctions")
class ChronologyService(@JvmField val manager: ApiManager) {

    /**
     * Keys that buildFilters writes into the filter map, plus the base path that every endpoint
     * URL starts with.
     */
    companion object {
        const val ACCOUNT = "accountCode"
        const val CARD = "cardId"
        const val INLCUDE_BONUS_OPERATION = "includeBonusOperations"
        const val TEXT = "text"
        const val FROM = "operationDateFrom"
        const val TO = "operationDateTo"
        const val PATH = "chronology"
    }

    // Sends the request and resumes with the parsed response; a null parse result fails the call.
    private suspend inline fun <reified T : Any> getData(request: ApiRequest, body: String = ""): T {
        // The coroutine stays suspended until either the success lambda or ResumeOnError resumes
        // cont.
        return suspendCancellableCoroutine { cont ->
            manager.execute(
                request,
                body,
                { result: T? ->
                    if (result == null) {
                        cont.resumeWithException(
                            IllegalArgumentException("After parse return null value for ${T::class.java}")
                        )
                    } else {
                        cont.resumeWith(Result.success(result))
                    }
                },
                ResumeOnError(cont)
            )
        }
    }

    suspend fun getChronology(
        cardId: String?,
        accountCode: String?,
        from: String?,
        to: String?,
        text: String?
    ): PageResultErrorDto {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the manager
        // knows which type to parse the response into.
        val type = object : TypeToken<PageResultErrorDto>() {}.type
        val headers = mapOf("x-version" to "5.1.0")
        val filters = buildFilters(cardId, accountCode, from, to, text)
        val request = ApiRequest(PATH, HttpMethod.GET, 0, type, headers, filters)
        // The body is the converter's encoding of an empty string, and it is sent even though the
        // method is GET.
        val requestBody = manager.converter.convert("")
        return getData(request, requestBody)
    }

    /**
     * This uses ApiRequest.RAW in place of 0 and skips getData, so no null check applies here;
     * ResponseCallback resumes cont with whatever the manager delivers.
     */
    suspend fun getReceipt(id: String): ByteArray {
        val url = "$PATH/receipt/$id"
        val headers = mapOf("x-version" to "5.1.0")
        val type = object : TypeToken<String>() {}.type
        val request = ApiRequest(url, HttpMethod.GET, ApiRequest.RAW, type, headers)

        return suspendCancellableCoroutine { cont ->
            manager.execute(
                request,
                "",
                ResponseCallback(cont),
                ResumeOnError(cont)
            )
        }
    }

    suspend fun getChronologyPage(
        page: Int,
        cardId: String?,
        accountCode: String?,
        from: String?,
        to: String?,
        text: String?
    ): PageResultErrorDto {
        // The page number goes into the path, so page 3 becomes "chronology/page/3".
        val url = "$PATH/page/$page"
        val headers = mapOf("x-version" to "5.1.0")
        val filters = buildFilters(cardId, accountCode, from, to, text)
        val type = object : TypeToken<PageResultErrorDto>() {}.type
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers, filters)
        val requestBody = manager.converter.convert("")

        return getData(request, requestBody)
    }

    suspend fun getActualChronologyPage(page: Int, cardId: String?, accountCode: String?): ActualPageResultErrorDto {
        // Page 2 becomes "chronology/page/2/version". The date and text filters are passed as
        // null, so only the card or account key and the bonus flag are sent.
        val url = "$PATH/page/$page/version"
        val headers = mapOf("x-version" to "5.1.0")

        val filters = buildFilters(cardId, accountCode, null, null, null)
        val type = object : TypeToken<ActualPageResultErrorDto>() {}.type
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers, filters)
        val requestBody = manager.converter.convert("")
        return getData(request, requestBody)
    }

    suspend fun getChronologyDetails(id: String): ChronologyDetailResultErrorDto {
        // The id is appended to the path unchanged, so id "42" requests "chronology/42".
        val url = "$PATH/$id"
        val headers = mapOf("x-version" to "5.1.0")
        val type = object : TypeToken<ChronologyDetailResultErrorDto>() {}.type
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers)
        val requestBody = manager.converter.convert("")
        return getData(request, requestBody)
    }

    fun buildFilters(
        cardId: String?,
        accountCode: String?,
        from: String?,
        to: String?,
        text: String?
    ): Map<String, String> = buildMap {
        val trueStr = "true"
        // cardId takes priority, and accountCode is used only when cardId is null. Only null is
        // checked here, so an empty cardId is still sent. For example, buildFilters("c1", "a1",
        // null, "", null) yields {cardId=c1, includeBonusOperations=true}.
        when {
            cardId != null -> put(CARD, cardId)

            accountCode != null -> put(ACCOUNT, accountCode)
        }
        // The bonus flag is added unconditionally, so the returned map always has at least this
        // one entry.
        put(INLCUDE_BONUS_OPERATION, trueStr)
        // Null or blank values are left out, so text "  " adds no "text" key.
        if (!text.isNullOrBlank()) {
            put(TEXT, text)
        }

        if (!from.isNullOrBlank()) {
            put(FROM, from)
        }

        if (!to.isNullOrBlank()) {
            put(TO, to)
        }
    }
}
