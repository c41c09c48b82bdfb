/*
 * Wraps five tax-document HTTP calls as suspend functions. Each builds an ApiRequest under the
 * nalog path, hands it with a converted body to the shared ApiManager, and suspends until a
 * callback supplies a parsed object. Every call sends the same version header plus the caller's
 * idempotence key, and carries a Gson TypeToken naming the result class to produce. The callback
 * turns a null result into an IllegalArgumentException and otherwise casts the object and resumes
 * with it. The service holds no state of its own besides the manager.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.DocumentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.ExternalNalogDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.ExternalNalogDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.NalogDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.NalogListResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.PayDataResultDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Instances can only be created from within the module, since the constructor is internal.
 */
class NalogService internal constructor(@JvmField internal val manager: ApiManager) {
    /**
     * POSTs the DTO to the bare nalog path. suspendCancellableCoroutine lets the caller's
     * coroutine be cancelled while the request is in flight.
     */
    suspend fun uploadNalogData(idempotenceKey: String, nalogDataDto: ExternalNalogDataDto): ExternalNalogDataResultDto = suspendCancellableCoroutine { continuation ->
        val type = object : TypeToken<ExternalNalogDataResultDto>() {}.type
        val headers: Map<String, String> = mapOf(
            Pair("x-version", "5.1.0"),
            Pair(HEADER_IDEMPOTENCE_KEY, idempotenceKey)
        )
        val request = ApiRequest(PATH, HttpMethod.POST, 0, type, headers)
        // execute receives the continuation alongside the callback. Only the callback's outcome is
        // handled here.
        manager.execute(continuation, request, manager.converter.convert(nalogDataDto)
        ) { o ->
            if (o == null) {
                // A null parse result fails the suspended call with an IllegalArgumentException
                // naming the expected class, because the declared return type cannot be null.
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ExternalNalogDataResultDto::class.java}"))
            } else {
                // If the manager hands back an object of another class, this cast throws
                // ClassCastException inside the callback instead of resuming the coroutine.
                @Suppress("UNCHECKED_CAST")
                val result: ExternalNalogDataResultDto = o as ExternalNalogDataResultDto
                continuation.resume(result)
            }
        }
    }

    suspend fun createNalog(idempotenceKey: String, taxId: String, dto: DocumentRequestDto): PayDataResultDto = suspendCancellableCoroutine { continuation ->
        val type = object : TypeToken<PayDataResultDto>() {}.type
        val headers: Map<String, String> = mapOf(
            Pair("x-version", "5.1.0"),
            Pair(HEADER_IDEMPOTENCE_KEY, idempotenceKey)
        )
        // taxId becomes a path segment, so taxId "123" posts to nalog/123.
        val request = ApiRequest("$PATH/$taxId", HttpMethod.POST, 0, type, headers)
        manager.execute(continuation, request, manager.converter.convert(dto)
        ) { o ->
            if (o == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${PayDataResultDto::class.java}"))
            } else {
                @Suppress("UNCHECKED_CAST")
                val result: PayDataResultDto = o as PayDataResultDto
                continuation.resume(result)
            }
        }
    }

    suspend fun updateNalog(idempotenceKey: String, taxId: String, documentId: String, dto: DocumentRequestDto): PayDataResultDto = suspendCancellableCoroutine { continuation ->
        val type = object : TypeToken<PayDataResultDto>() {}.type
        val headers: Map<String, String> = mapOf(
            Pair("x-version", "5.1.0"),
            Pair(HEADER_IDEMPOTENCE_KEY, idempotenceKey)
        )
        // Same body and headers as createNalog, but a PUT to a two-segment path: taxId "123" and
        // documentId "7" give nalog/123/7.
        val request = ApiRequest("$PATH/$taxId/$documentId", HttpMethod.PUT, 0, type, headers)
        manager.execute(continuation, request, manager.converter.convert(dto)
        ) { o ->
            if (o == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${PayDataResultDto::class.java}"))
            } else {
                @Suppress("UNCHECKED_CAST")
                val result: PayDataResultDto = o as PayDataResultDto
                continuation.resume(result)
            }
        }
    }

    /**
     * Fetches one document by its id alone, without a taxId, so documentId "7" reads nalog/7.
     */
    suspend fun getNalog(idempotenceKey: String, documentId: String): NalogDataResultDto = suspendCancellableCoroutine { continuation ->
        val type = object : TypeToken<NalogDataResultDto>() {}.type
        val headers: Map<String, String> = mapOf(
            Pair("x-version", "5.1.0"),
            Pair(HEADER_IDEMPOTENCE_KEY, idempotenceKey)
        )
        val request = ApiRequest("$PATH/$documentId", HttpMethod.GET, 0, type, headers)
        // GET requests still pass a body argument, converted from an empty string, because every
        // execute call here takes one.
        manager.execute(continuation, request, manager.converter.convert("")
        ) { o ->
            if (o == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${NalogDataResultDto::class.java}"))
            } else {
                @Suppress("UNCHECKED_CAST")
                val result: NalogDataResultDto = o as NalogDataResultDto
                continuation.resume(result)
            }
        }
    }

    suspend fun getNalogList(idempotenceKey: String): NalogListResultDto = suspendCancellableCoroutine { continuation ->
        val type = object : TypeToken<NalogListResultDto>() {}.type
        val headers: Map<String, String> = mapOf(
            Pair("x-version", "5.1.0"),
            Pair(HEADER_IDEMPOTENCE_KEY, idempotenceKey)
        )
        // Uses the fixed segment List, giving nalog/List. This has the same shape as getNalog's
        // nalog/{documentId}.
        val request = ApiRequest("$PATH/List", HttpMethod.GET, 0, type, headers)
        manager.execute(continuation, request, manager.converter.convert("")
        ) { o ->
            if (o == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${NalogListResultDto::class.java}"))
            } else {
                @Suppress("UNCHECKED_CAST")
                val result: NalogListResultDto = o as NalogListResultDto
                continuation.resume(result)
            }
        }
    }

    /**
     * PATH is the root segment that every request path here starts with. HEADER_IDEMPOTENCE_KEY
     * names the header that carries each call's idempotenceKey.
     */
    companion object {
        const val PATH = "nalog"
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
