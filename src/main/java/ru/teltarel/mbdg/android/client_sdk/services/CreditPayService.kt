/*
 * Wraps the callback-based ApiManager in suspend functions for credit-pay calls: creating,
 * updating and executing a private payment, and reading payment type and payment info for an
 * account. Each public method builds an ApiRequest from a path under "creditpay", an HTTP verb, a
 * Gson TypeToken for the expected result and the default headers, then hands it to awaitString.
 * awaitString converts the body, calls the manager's execute, and resumes the caller with the
 * result or the error. The service keeps no state beyond the manager.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayExecutedRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayExecutedResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayPrivatePaymentResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayTypeInfoResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.creditpay.CreditPayTypeResultDto

class CreditPayService(val manager: ApiManager) {

    /**
     * Path pieces are joined with "/", so createPrivatePayment posts to creditpay/private/payment.
     */
    companion object {
        const val PATH = "creditpay"
        const val PATH_PRIVATE = "private"
        const val PATH_PRODUCT = "product"
        const val QUERY_PRODUCT_TYPE = "productType"
        const val PATH_PAYMENT = "payment"
        const val PATH_EXECUTED = "executed"

        /**
         * Only createPrivatePayment sends this header; its value is the payment token.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    suspend fun createPrivatePayment(
        paymentToken: String,
        payment: CreditPayPrivatePaymentDto
    ): CreditPayPrivatePaymentResultDto {
        val request = ApiRequest(
            path = "$PATH/$PATH_PRIVATE/$PATH_PAYMENT",
            httpMethod = HttpMethod.POST,
            type = object : TypeToken<CreditPayPrivatePaymentResultDto>() {}.type,
            headers = RequestUtils.defaultHeaders() + (HEADER_IDEMPOTENCE_KEY to paymentToken)
        )

        return awaitString(request, payment)
    }

    suspend fun updatePrivatePayment(
        paymentToken: String,
        payment: CreditPayPrivatePaymentDto
    ): CreditPayPrivatePaymentResultDto {
        val request = ApiRequest(
            path = "$PATH/$PATH_PRIVATE/$PATH_PAYMENT/$paymentToken",
            httpMethod = HttpMethod.PUT,
            type = object : TypeToken<CreditPayPrivatePaymentResultDto>() {}.type,
            headers = RequestUtils.defaultHeaders()
        )

        return awaitString(request, payment)
    }

    suspend fun executePayment(
        paymentToken: String,
        executedDto: CreditPayExecutedRequestDto
    ): CreditPayExecutedResultDto {
        val request = ApiRequest(
            path = "$PATH/$PATH_PAYMENT/$paymentToken/$PATH_EXECUTED",
            httpMethod = HttpMethod.PATCH,
            type = object : TypeToken<CreditPayExecutedResultDto>() {}.type,
            headers = RequestUtils.defaultHeaders()
        )

        return awaitString(request, executedDto)
    }

    suspend fun getPaymentType(
        accountNumber: String,
        productType: String
    ): CreditPayTypeResultDto {
        val request = ApiRequest(
            path = "$PATH/$PATH_PRODUCT/$accountNumber/paymentType",
            httpMethod = HttpMethod.GET,
            type = object : TypeToken<CreditPayTypeResultDto>() {}.type,
            query = mapOf(QUERY_PRODUCT_TYPE to productType),
            headers = RequestUtils.defaultHeaders()
        )

        // awaitString always converts a body, so even these GET calls pass a string through the
        // converter.
        return awaitString(request, "")
    }

    suspend fun getPaymentInfo(
        accountNumber: String,
        productType: String
    ): CreditPayTypeInfoResultDto {
        val request = ApiRequest(
            path = "$PATH/accountNumber/$accountNumber/paymentType",
            httpMethod = HttpMethod.GET,
            type = object : TypeToken<CreditPayTypeInfoResultDto>() {}.type,
            query = mapOf(QUERY_PRODUCT_TYPE to productType),
            headers = RequestUtils.defaultHeaders()
        )

        return awaitString(request, "")
    }

    // Serializes the body and suspends until the manager delivers the parsed result;
    // a null result is reported as an error.
    @Suppress("UNCHECKED_CAST")
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: Any): T {
        // Conversion runs before suspending, so a converter exception reaches the caller directly
        // and no request is sent.
        val json = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(
                request,
                json,
                { result: Any? ->
                    if (result == null) {
                        // The error message names the expected DTO class taken from the reified T.
                        continuation.resumeWithException(
                            IllegalArgumentException("After parse return null value for ${T::class.java}")
                        )
                    } else {
                        // Because T is reified, this cast is checked against T's class at runtime.
                        continuation.resume(result as T)
                    }
                },
                { error: Throwable -> continuation.resumeWithException(error) }
            )
        }
    }
}
