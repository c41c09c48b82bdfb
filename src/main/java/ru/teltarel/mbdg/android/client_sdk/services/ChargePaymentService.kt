/*
 * Wraps three payment calls under "chargepay/payment": creating a payment by POST with an
 * idempotence-key header, updating one by PUT on its id, and marking one executed by PATCH on its
 * "executed" sub-path. Each method pairs a TypeToken for its result DTO with an ApiRequest
 * carrying the x-version header. It then suspends in the private awaitString helper until
 * manager.execute delivers the parsed result through its callback.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChargePaymentService(@JvmField val manager: ApiManager) {

    companion object {
        const val PATH = "chargepay"
        const val PAYMENT_PATH = "payment"
        const val EXECUTED_PATH = "executed"

        /**
         * Header name for the caller's idempotence key; only createPayment sends it.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    suspend fun createPayment(
        idempotenceKey: String,
        chargePaymentBody: ChargePaymentBodyDto
    ): ChargePaymentResultErrorDto {
        val type = object : TypeToken<ChargePaymentResultErrorDto>() {}.type
        // The key is used as given and not generated here, so keeping it the same or changing it
        // across retries is up to the caller.
        val req = ApiRequest(
            "$PATH/$PAYMENT_PATH",
            HttpMethod.POST,
            0,
            type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )
        return awaitString(req, chargePaymentBody)
    }

    suspend fun updatePayment(
        paymentId: String,
        chargePaymentBody: ChargePaymentBodyDto
    ): ChargePaymentResultErrorDto {
        val type = object : TypeToken<ChargePaymentResultErrorDto>() {}.type
        // paymentId is placed into the path as is, so "p1" gives "chargepay/payment/p1".
        val req = ApiRequest(
            "$PATH/$PAYMENT_PATH/$paymentId",
            HttpMethod.PUT,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(req, chargePaymentBody)
    }

    suspend fun executePayment(
        paymentId: String,
        chargePaymentBody: ChargeExecutedBodyDto?
    ): ChargeExecutedResultErrorDto {
        val type = object : TypeToken<ChargeExecutedResultErrorDto>() {}.type
        // For paymentId "p1" the path becomes "chargepay/payment/p1/executed"; the body may be
        // null and is passed to the converter unchanged, which is why awaitString takes Any?.
        val req = ApiRequest(
            "$PATH/$PAYMENT_PATH/$paymentId/$EXECUTED_PATH",
            HttpMethod.PATCH,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(req, chargePaymentBody)
    }

    // Encodes the body, sends the request and suspends until the parsed response arrives.
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: Any?): T {
        val encoded = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, encoded) { result: T? ->
                if (result == null) {
                    // A null parse result is turned into an IllegalArgumentException naming the
                    // expected class, so no method here returns null.
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + T::class.java
                        )
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

}
