/*
 * Exposes the bank chat endpoints under dialog as suspend functions backed by a shared ApiManager.
 * Each method builds an ApiRequest with a path, GET, a Gson TypeToken for the result DTO and
 * RequestUtils.defaultHeaders(). It then suspends until manager.execute calls back, and resumes
 * with the parsed DTO or with an IllegalArgumentException if parsing yields null. chatDetails also
 * builds a query map that leaves out any paging argument given as null.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatDetailsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.dialog.DialogChatListResultDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Чат банка. Родительский путь: dialog
 */
class DialogService(private val manager: ApiManager) {

    /**
     * Список чатов
     *
     * Путь: dialog/chat
     */
    suspend fun chatList(): DialogChatListResultDto {
        // The chat list takes no query parameters, so no query map is passed here.
        val request = ApiRequest(
                "$PATH/chat",
                HttpMethod.GET,
                0,
                object : TypeToken<DialogChatListResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        // The same converted empty-string body is given to execute as in the other GET request.
        return suspendCancellableCoroutine {
            manager.execute(it, request, manager.converter.convert("")) { result ->
                if (result == null) {
                    // Callers get an exception naming the DTO class instead of a null list.
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${DialogChatListResultDto::class.java}"))
                } else {
                    it.resume(result)
                }
            }
        }
    }

    /**
     * Получение чата
     *
     * Путь: dialog/chat/{chatId}/details
     */
    suspend fun chatDetails(id: String, page: Int?, size: Int?, lastMessageId: String?): DialogChatDetailsResultDto {
        // A LinkedHashMap keeps the order of insertion, so the parameters are sent in the order
        // page, size, lastMessageId.
        val query: MutableMap<String, String> = LinkedHashMap()
        // Only arguments that are not null become entries. For example, page=2, size=null and
        // lastMessageId="m1" give the map {page=2, lastMessageId=m1}.
        page?.toString()?.let { query[QUERY_PAGE] = it }
        size?.toString()?.let { query[QUERY_SIZE] = it }
        lastMessageId?.let { query[QUERY_LAST_MESSAGE_ID] = it }

        // The chat id is inserted directly into the path, so id "7" gives dialog/chat/7/details.
        val request = ApiRequest(
                "$PATH/chat/$id/details",
                HttpMethod.GET,
                0,
                object : TypeToken<DialogChatDetailsResultDto>() {}.type,
                RequestUtils.defaultHeaders(),
                query
        )
        return suspendCancellableCoroutine {
            manager.execute(it, request, manager.converter.convert("")) { result ->
                if (result == null) {
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${DialogChatDetailsResultDto::class.java}"))
                } else {
                    it.resume(result)
                }
            }
        }
    }

    companion object {
        /**
         * This is the parent path that both chat requests begin with.
         */
        const val PATH = "dialog"

        /**
         * These are the query keys used by chatDetails for paging and for the last message id.
         */
        const val QUERY_PAGE = "page"
        const val QUERY_SIZE = "size"
        const val QUERY_LAST_MESSAGE_ID = "lastMessageId"
    }

}
