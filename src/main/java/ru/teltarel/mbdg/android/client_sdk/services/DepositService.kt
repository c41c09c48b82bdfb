/*
 * Wraps three deposit endpoints under accountpay/deposit as suspend functions that share one
 * ApiManager. Each method builds an ApiRequest from a path, an HTTP method, a Gson TypeToken
 * naming the result DTO and headers that always include x-version 5.1.0. It then suspends in
 * suspendCancellableCoroutine while manager.execute runs the request with a converted body. The
 * callback resumes the caller with the parsed DTO, or with an IllegalArgumentException when the
 * parsed result is null, so callers never receive null.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositCreateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositCreateResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositExecuteBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositExecuteResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deposit.DepositMinContributionResultDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The methods keep no state between calls, so they can run in any order and concurrently, as far
 * as this class is concerned.
 */
class DepositService(private val manager: ApiManager) {


    /**
     *  Проверка минимальной и остаток на закрытие вклада (minimumContribution)
     *
     *  Родитель: accountpay/deposit
     */
    suspend fun minimumContribution(deposit: String, currency: String?): DepositMinContributionResultDto {
        // The deposit argument is put directly into the path, so a value of "42" targets
        // accountpay/deposit/42/minimumContribution. The currency is placed in the query map even
        // when it is null, unlike DialogService, which leaves null parameters out.
        val request = ApiRequest(
                "$MAIN_PATH/$deposit/minimumContribution",
                HttpMethod.GET,
                0,
                object : TypeToken<DepositMinContributionResultDto>() {}.type,
                mapOf("x-version" to "5.1.0"),
                mapOf(QUERY_CURRENCY to currency)
        )
        // The coroutine stays suspended until the execute callback calls resume or
        // resumeWithException.
        return suspendCancellableCoroutine {
            manager.execute(it, request, manager.converter.convert("")) { result ->
                if (result == null) {
                    // A null parse result becomes an exception naming the expected DTO class
                    // rather than a null return.
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${DepositMinContributionResultDto::class.java}"))
                } else {
                    it.resume(result)
                }
            }
        }
    }

    /**
     * Создание вклада (платежа)
     *
     *  Родитель: accountpay/deposit
     */
    suspend fun createDepositTransfer(idempotenceKey: String, body: DepositCreateBodyDto): DepositCreateResultDto {
        // This request carries the caller's idempotence key in a header, and it is the only one of
        // the three that does.
        val request = ApiRequest(
                MAIN_PATH,
                HttpMethod.POST,
                0,
                object : TypeToken<DepositCreateResultDto>() {}.type,
                mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey)
        )
        return suspendCancellableCoroutine {
            // The body DTO is passed through manager.converter before it is handed to execute.
            manager.execute(it, request, manager.converter.convert(body)) { result ->
                if (result == null) {
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${DepositCreateResultDto::class.java}"))
                } else {
                    it.resume(result)
                }
            }
        }
    }


    /**
     * Проведение платежа
     *
     * Родитель: accountpay/deposit
     */
    suspend fun executeDepositTransfer(deposit: String, body: DepositExecuteBodyDto): DepositExecuteResultDto {
        // This is a PATCH to the deposit's executed sub-path, and it sends no idempotence header.
        val request = ApiRequest(
                "$MAIN_PATH/$deposit/executed",
                HttpMethod.PATCH,
                0,
                object : TypeToken<DepositExecuteResultDto>() {}.type,
                mapOf("x-version" to "5.1.0")
        )
        return suspendCancellableCoroutine {
            manager.execute(it, request, manager.converter.convert(body)) { result ->
                if (result == null) {
                    it.resumeWithException(IllegalArgumentException("After parse return null value for ${DepositExecuteResultDto::class.java}"))
                } else {
                    it.resume(result)
                }
            }
        }
    }

    companion object {

        /**
         * This is the base path that all three request paths start with.
         */
        const val MAIN_PATH = "accountpay/deposit"
        /**
         * This is the header name used for the idempotence key in createDepositTransfer.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
        /**
         * This is the query parameter key for the currency in minimumContribution.
         */
        const val QUERY_CURRENCY = "currency"
    }

}
