/*
 * Wraps the instant-payment HTTP routes under the "instantpay" path as suspend functions that all
 * share one ApiManager. Each method builds an ApiRequest from a route, an HTTP verb, a Gson
 * TypeToken for the response type and a version header. It then turns its payload into a body with
 * the manager's converter and suspends until manager.execute hands the parsed result to a
 * callback. That callback resumes the coroutine with the item, or fails it with
 * IllegalArgumentException when the parse gives null. The methods impose no call order; update and
 * execute just take the operationId they address as a parameter.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.BankInfoErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PhoneInfoErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PostDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PostDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PutDataDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstantPayService(@JvmField val manager: ApiManager) {

    companion object {
        const val PATH = "instantpay"
        /**
         * Only create sends this header, and its value is the caller's key, passed through
         * unchanged.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    suspend fun banks(): BankInfoErrorDto {
        // The anonymous TypeToken subclass keeps the generic response type at runtime, so the
        // reply can be parsed into BankInfoErrorDto.
        val apiRequest = ApiRequest(
            "$PATH/banklist",
            HttpMethod.GET,
            0,
            type = object : TypeToken<BankInfoErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )

        // The GET calls still pass a body, made by converting an empty string with the same
        // converter the other calls use.
        val body = manager.converter.convert(value = "")

        // The coroutine stays suspended until the callback below resumes cont; cont is also handed
        // to execute itself.
        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, apiRequest, body) { item: BankInfoErrorDto? ->
                // A null parse result is reported as a failure
                if (item == null) {
                    cont.resumeWithException(IllegalArgumentException("After parse return null value for ${BankInfoErrorDto::class.java}"))
                } else {
                    cont.resume(item)
                }
            }
        }
    }

    suspend fun phoneInfoBy(phoneNumber: String): PhoneInfoErrorDto {
        // The phone number is placed into the path exactly as given, with no escaping here.
        val apiRequest = ApiRequest(
            "$PATH/phoneinfo/payee/$phoneNumber",
            HttpMethod.GET,
            0,
            type = object : TypeToken<PhoneInfoErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )

        val body = manager.converter.convert(value = "")

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, apiRequest, body) { item: PhoneInfoErrorDto? ->
                if (item == null) {
                    cont.resumeWithException(IllegalArgumentException("After parse return null value for ${PhoneInfoErrorDto::class.java}"))
                } else {
                    cont.resume(item)
                }
            }
        }
    }

    /**
     * The header map holds both the version and the idempotence key, so this is the one request
     * with two headers.
     */
    suspend fun create(idempotenceKey: String, payData: PostDataDto): PostDataErrorDto {
        val apiRequest = ApiRequest(
            "$PATH/person/phone",
            HttpMethod.POST,
            0,
            type = object : TypeToken<PostDataErrorDto>() {}.type,
            headers = mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )

        // The payload object goes through the converter; what it produces is whatever the
        // manager's converter defines.
        val body = manager.converter.convert(value = payData)

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, apiRequest, body) { item: PostDataErrorDto? ->
                if (item == null) {
                    cont.resumeWithException(IllegalArgumentException("After parse return null value for ${PostDataErrorDto::class.java}"))
                } else {
                    cont.resume(item)
                }
            }
        }
    }

    /**
     * The operation is addressed by its id in the path and replaced with PUT; the reply parses as
     * PayDataErrorDto, not the PostDataErrorDto that create returns.
     */
    suspend fun update(operationId: String, payData: PutDataDto): PayDataErrorDto {
        val apiRequest = ApiRequest(
            "$PATH/person/phone/$operationId",
            HttpMethod.PUT,
            0,
            type = object : TypeToken<PayDataErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )

        val body = manager.converter.convert(value = payData)

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, apiRequest, body) { item: PayDataErrorDto? ->
                if (item == null) {
                    cont.resumeWithException(IllegalArgumentException("After parse return null value for ${PayDataErrorDto::class.java}"))
                } else {
                    cont.resume(item)
                }
            }
        }
    }

    /**
     * Inside this method, manager.execute is the manager's call, not a recursive call to this
     * function, because it is qualified with manager.
     */
    suspend fun execute(operationId: String, execData: ExecDataDto): ExecDataErrorDto {
        // The same operation path with "/executed" appended is sent as a PATCH.
        val apiRequest = ApiRequest(
            "$PATH/person/phone/$operationId/executed",
            HttpMethod.PATCH,
            0,
            type = object : TypeToken<ExecDataErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )

        val body = manager.converter.convert(value = execData)

        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, apiRequest, body) { item: ExecDataErrorDto? ->
                if (item == null) {
                    cont.resumeWithException(IllegalArgumentException("After parse return null value for ${ExecDataErrorDto::class.java}"))
                } else {
                    cont.resume(item)
                }
            }
        }
    }
}
