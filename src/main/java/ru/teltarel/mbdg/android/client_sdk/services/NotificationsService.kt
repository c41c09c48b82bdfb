/*
 * Wraps the notification HTTP calls in suspending functions: a GET fetches notifications, and PUTs
 * to subpaths of the base path change a notification's state. Each call suspends in
 * suspendCancellableCoroutine, passes the continuation to ApiManager.execute with an ApiRequest
 * carrying the expected result type and an x-version header, and resumes from the callback. The
 * three mark methods only choose the subpath and delegate to notificationUpdate.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NotificationsService(val manager: ApiManager) {

    companion object {
        /**
         * Base path; update paths append one segment to it, e.g. "notification/read".
         */
        const val PATH = "notification"
    }

    /**
     * Получение уведомлений
     */
    suspend fun getNotifications(): NotificationsResultErrorDto {
        // The anonymous TypeToken subclass keeps the full type at runtime, so the request can be
        // parsed into this DTO.
        val type = object : TypeToken<NotificationsResultErrorDto>() {}.type
        return suspendCancellableCoroutine {
            // The GET still supplies a body argument, here the converter's output for an empty
            // string.
            manager.execute(it, ApiRequest(
                PATH,
                HttpMethod.GET,
                0,
                type,
                mapOf("x-version" to "5.1.0"),
            ), manager.converter.convert(""), { result: NotificationsResultErrorDto? ->
                if (result == null) {
                    // A null parse result fails the caller with an exception, so the non-null
                    // return type holds.
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${NotificationsResultErrorDto::class.java}"))
                } else {
                    it.resume(result)
                }
            })
        }
    }

    /**
     * Пометить уведомление, как информированно
     */
    suspend fun markInformed(
        body: NotificationsUpdateBodyDto
    ): NotificationsUpdateResultErrorDto {
        // Sends the PUT to "notification/informed".
        return notificationUpdate("$PATH/informed", body)
    }

    /**
     * Пометить уведомление, как прочитанное
     */
    suspend fun markRead(
        body: NotificationsUpdateBodyDto
    ): NotificationsUpdateResultErrorDto {
        return notificationUpdate("$PATH/read", body)
    }

    /**
     * Пометить уведомление, как удаленное
     */
    suspend fun markDeleted(
        body: NotificationsUpdateBodyDto
    ): NotificationsUpdateResultErrorDto {
        return notificationUpdate("$PATH/deleted", body)
    }

    /**
     * Отправка обновления состояния уведомления по указанному пути
     */
    suspend fun notificationUpdate(
        path: String,
        body: NotificationsUpdateBodyDto
    ): NotificationsUpdateResultErrorDto {
        val type = object : TypeToken<NotificationsUpdateResultErrorDto>() {}.type
        return suspendCancellableCoroutine {
            // Same header as the GET, but the caller's body is converted and sent with the PUT.
            manager.execute(it, ApiRequest(
                path,
                HttpMethod.PUT,
                0,
                type,
                mapOf("x-version" to "5.1.0"),
            ), manager.converter.convert(body), { result: NotificationsUpdateResultErrorDto? ->
                if (result == null) {
                    // A null result is handled as in getNotifications, naming this DTO class in
                    // the message.
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${NotificationsUpdateResultErrorDto::class.java}"))
                } else {
                    it.resume(result)
                }
            })
        }
    }
}
