/*
 * Requests a customer's single-operation limit from the backend and suspends until the answer is
 * parsed. singleLimit builds headers, optional query parameters and a list-valued operation-type
 * parameter into a GET request. It then passes the request and a converted empty body to
 * ApiManager.execute. The execute callback resumes the coroutine with the parsed
 * SingleLimitResultErrorDto, or fails it when parsing produced null.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.Channel
import ru.teltarel.mbdg.android.client_sdk.dto.ConfirmationMethodType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.SingleLimitResultErrorDto

class LimitService(val manager: ApiManager) {
    companion object {
        const val PATH = "limit/customer"
        const val OPERATION_TYPE = "operationType"
        const val TEMPLATE = "isTemplate"
        const val AMOUNT_KEY = "amount"
        const val CURRENCY_KEY = "currencyCode"
        const val CHANNEL = "channel"
        const val CONFIRMATION_METHODS = "confirmationMethods"
    }

    suspend fun singleLimit(
        operation: List<OperationType>,
        isTemplate: Boolean,
        amount: BigDecimal?,
        currencyCode: String?,
        confirmationMethods: ConfirmationMethodType?
    ): SingleLimitResultErrorDto {

        val headers = mapOf("x-version" to "5.1.0")

        val query = mutableMapOf(
            CHANNEL to Channel.MOBILE.name,
            TEMPLATE to isTemplate.toString()
        )

        // Null arguments are left out of the query rather than sent empty; a present amount such
        // as 100.50 is sent as its string form, and enum values are sent by name.
        amount?.run { query[AMOUNT_KEY] = amount.toString() }
        currencyCode?.run { query[CURRENCY_KEY] = currencyCode }
        confirmationMethods?.run { query[CONFIRMATION_METHODS] = confirmationMethods.name }

        // Kept apart from query because it maps one key to a list of names, so several operation
        // types can go under operationType, unlike query's single strings.
        val rawQuery = mapOf(OPERATION_TYPE to operation.map { operationType -> operationType.name })


        val request = ApiRequest(
            path = "${PATH}/singleLimit",
            HttpMethod.GET,
            ApiRequest.RAW,
            type = object : TypeToken<SingleLimitResultErrorDto>() {}.type,
            headers = headers,
            query = query,
            rawQuery = rawQuery
        )

        val body = manager.converter.convert("")

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: SingleLimitResultErrorDto? ->
                if (result == null) {
                    // A null parse result fails the call rather than returning null, which keeps
                    // the non-null return type honest.
                    continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${SingleLimitResultErrorDto::class.java}"))
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

}
