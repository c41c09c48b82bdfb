/*
 * Wraps finance endpoints as suspend functions that return parsed response objects. Each public
 * method builds a path from a constant or literal plus an id, a TypeToken for the expected
 * response class and a params map with an x-version entry, then hands the request to awaitString.
 * awaitString converts the body with the manager's converter and suspends until the callback given
 * to manager.execute delivers a result. Detail and link calls use GET with an empty-string body,
 * while renames use PATCH with an AccountUpdateRequestDto holding the new name. The only shared
 * state is the ApiManager passed in at construction.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.AccountUpdateRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LinkResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentsErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.UpdatedInfoErrorDto
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * manager is a JvmField, so Java callers read it directly; every body conversion and request in
 * this class goes through it.
 */
class FinanceService(@JvmField val manager: ApiManager) {

    /**
     * PATH is used only by loadFinances, MORTGAGE only by linkMortgage and CARLOAN by
     * getCarLoanDetails and linkCarLoan; the other methods write their prefixes as literals, so
     * editing a constant does not move them.
     */
    companion object {
        const val PATH = "finance"
        const val MORTGAGE = "finance/mortgage"
        const val CARLOAN = "finance/carloan"
        /**
         * Query parameter name that loadFinances sends its optional key under.
         */
        const val VALIDITY_KEY = "validityKey"
    }

    // Serializes the body, sends the request and resumes with the parsed result;
    // a null result resumes with an IllegalArgumentException.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any): T {
        // The body is converted before suspending, so a conversion failure throws in the caller's
        // frame and manager.execute is never reached.
        val payload = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, payload) { result: T? ->
                if (result == null) {
                    // The message names the requested class, for example FinanceResultErrorDto for
                    // loadFinances, which tells apart empty parses from different endpoints.
                    continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${T::class.java}"))
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    @JvmName("loadFinances")
    suspend fun loadFinances(validityKey: String? = null): FinanceResultErrorDto {
        val type = object : TypeToken<FinanceResultErrorDto>() {}.type
        val params = mapOf("x-version" to "5.1.0")
        // With validityKey "abc" the query map is {validityKey=abc}; with null, null is passed as
        // the sixth ApiRequest argument rather than an empty map.
        val queryParams = if (validityKey != null) mapOf(VALIDITY_KEY to validityKey) else null
        val request = ApiRequest(PATH, HttpMethod.GET, 0, type, params, queryParams)
        return awaitString(request, "")
    }

    @JvmName("getCarLoanDetails")
    suspend fun getCarLoanDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        // For productId "42" the path is finance/carloan/42; ids are interpolated without
        // encoding, so a value containing a slash adds path segments.
        val path = "$CARLOAN/$productId"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("getCreditDetails")
    suspend fun getCreditDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        // getLoanPayments uses this same finance/credit prefix and appends /schedule to the id.
        val path = "finance/credit/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("currentDetails")
    suspend fun currentDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        val path = "finance/current/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("getDepositDetails")
    suspend fun getDepositDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        val path = "finance/deposit/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("linkCarLoan")
    suspend fun linkCarLoan(productId: String): LinkResultErrorDto {
        val type = object : TypeToken<LinkResultErrorDto>() {}.type
        // Linking is a GET on the product path plus /link, for example finance/carloan/42/link.
        val path = "$CARLOAN/$productId/link"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("linkMortgage")
    suspend fun linkMortgage(mortgageId: String): LinkResultErrorDto {
        val type = object : TypeToken<LinkResultErrorDto>() {}.type
        // For mortgageId "7" this gives finance/mortgage/7/link.
        val path = "${MORTGAGE}/${mortgageId}/link"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("getLoanPayments")
    suspend fun getLoanPayments(loanId: String): LoanPaymentsErrorDto {
        val type = object : TypeToken<LoanPaymentsErrorDto>() {}.type
        val path = "finance/credit/${loanId}/schedule"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("getMortgageDetails")
    suspend fun getMortgageDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        // renameMortgage sends its PATCH to this same path.
        val path = "finance/mortgage/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("getSavingDetails")
    suspend fun getSavingDetails(productId: String): AccountDetailsErrorDto {
        val type = object : TypeToken<AccountDetailsErrorDto>() {}.type
        // The segment is the plural savings, unlike the singular segments of the other detail
        // calls.
        val path = "finance/savings/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val request = ApiRequest(path, HttpMethod.GET, 0, type, params)
        return awaitString(request, "")
    }

    @JvmName("renameCarLoan")
    suspend fun renameCarLoan(name: String, productId: String): UpdatedInfoErrorDto {
        val type = object : TypeToken<UpdatedInfoErrorDto>() {}.type
        val path = "finance/carloan/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        // The new name is the only value this method passes when building the update body.
        val body = AccountUpdateRequestDto(name = name)
        // Same path as getCarLoanDetails. Only the second ApiRequest argument and the body differ
        // from the details call.
        val request = ApiRequest(path, HttpMethod.PATCH, 0, type, params)
        return awaitString(request, body)
    }

    @JvmName("renameMortgage")
    suspend fun renameMortgage(name: String, productId: String): UpdatedInfoErrorDto {
        val type = object : TypeToken<UpdatedInfoErrorDto>() {}.type
        val path = "finance/mortgage/${productId}"
        val params = mapOf("x-version" to "5.1.0")
        val body = AccountUpdateRequestDto(name = name)
        // Same path as getMortgageDetails; only the method and body differ.
        val request = ApiRequest(path, HttpMethod.PATCH, 0, type, params)
        return awaitString(request, body)
    }

    @JvmName("rename")
    suspend fun rename(name: String, url: String): UpdatedInfoErrorDto {
        val type = object : TypeToken<UpdatedInfoErrorDto>() {}.type
        // url is appended after finance/ as given, so rename("Main", "deposit/5") targets
        // finance/deposit/5 and can reach any finance subpath the caller names.
        val path = "finance/${url}"
        val params = mapOf("x-version" to "5.1.0")
        val body = AccountUpdateRequestDto(name = name)
        val request = ApiRequest(path, HttpMethod.PATCH, 0, type, params)
        return awaitString(request, body)
    }
}
