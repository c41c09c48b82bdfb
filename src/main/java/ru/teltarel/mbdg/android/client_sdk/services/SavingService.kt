/*
 * Wraps the saving and deposit endpoints of a remote API as suspend functions over one shared
 * ApiManager, and keeps no other state. Each public method builds an ApiRequest from a path under
 * saving or saving/deposit, an HTTP method, a response type captured through a Gson TypeToken and
 * a header map that always holds x-version. It then hands the request to awaitString, which
 * converts the body, runs the request and suspends until a typed result or an exception arrives.
 * Several GET calls turn request fields into string maps. The issue flows pair a POST or PUT with
 * a PATCH to an executed path under the same operation id.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import deposit.data.dto.DepositIssueDataDto
import deposit.data.dto.DepositIssueExecDataDto
import app.deposit.model.CalculationBody
import app.deposit.model.PreconditionBody
import app.deposit.model3.SearchBody
import telvolin.model.ThresholdBody
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.teltarel.mbdg.android.client_sdk.dto.saving.DepositIssueResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.GetSavingAccountInfoResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PatchSavingAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PostSavingAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PutSavingAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.SavingAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit.DepositFormSearchResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CloseDepoistResponceResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CreateIssuePelnoRaResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CreateWithdrawIssueResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueExecDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.CalculationResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.DepositIssueResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.PreconditionFromResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin.ThresholdFormResultDto

// Request method codes passed to ApiRequest: 0 = GET, 1 = POST, 2 = PUT, 3 = PATCH.
internal class SavingService(private val manager: ApiManager) {

    /**
     * Plain GET with no query maps, so only the path, the method, the response type and the
     * x-version header shape the request.
     */
    suspend fun fetchAccountInfo(): GetSavingAccountInfoResult {
        val request = ApiRequest(
            "$PATH/openAccountInfo",
            HttpMethod.GET,
            0,
            object : TypeToken<GetSavingAccountInfoResult>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        // An empty string is passed rather than null because the body parameter of awaitString is
        // a non-null Any; every bodiless call below does the same.
        return awaitString(request, "")
    }

    /**
     * Opens an account issue with a POST whose requestBody is serialized by awaitString; the key
     * goes only into the header map, next to x-version.
     */
    suspend fun createAccountIssue(idempotenceKey: String,
                       requestBody: SavingAccountIssueRequest): PostSavingAccountIssueResult {
        val request = ApiRequest(
            "$PATH/account/issue",
            HttpMethod.POST,
            0,
            object : TypeToken<PostSavingAccountIssueResult>() {}.type,
            mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey)
        )
        return awaitString(request, requestBody)
    }

    /**
     * The same key sent as a header by createAccountIssue is used here as the path id, so a PUT amends the
     * issue that POST opened with that key.
     */
    suspend fun changeAccountIssue(idempotenceKey: String,
                       requestBody: SavingAccountIssueRequest): PutSavingAccountIssueResult {
        // The key is placed into the path as it stands, so a key of abc gives the path
        // saving/account/issue/abc.
        val request = ApiRequest(
            "$PATH/account/issue/$idempotenceKey",
            HttpMethod.PUT,
            0,
            object : TypeToken<PutSavingAccountIssueResult>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, requestBody)
    }

    /**
     * Final step after createAccountIssue and any changeAccountIssue calls; the PATCH carries no body.
     */
    suspend fun executeIssue(operationId: String): PatchSavingAccountIssueResult {
        // operationId fills the middle segment, so an id of 7 gives the path
        // saving/account/issue/7/executed.
        val request = ApiRequest(
            "$PATH/account/issue/$operationId/executed",
            HttpMethod.PATCH,
            0,
            object : TypeToken<PatchSavingAccountIssueResult>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, "")
    }

    //DEPOSIT

    suspend fun createIssue(): DepositIssueResultDto {
        // Starts a deposit issue with a bodiless POST to saving/deposit/issue; it returns
        // DepositIssueResultDto, the same type that searchDeposit returns.
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue",
            HttpMethod.POST,
            0,
            object : TypeToken<DepositIssueResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, "")
    }

    /**
     * Only id shapes the path; the remaining search fields go into the second map, while the body
     * stays an empty string.
     */
    suspend fun searchDeposit(requestBody: SearchBody): DepositIssueResultDto {
        // Non-text fields are turned into text with toString, so an Int sum of 1500 is sent as
        // 1500 while a Double 1500.0 would be sent as 1500.0; currency and termId are passed as
        // they stand.
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/${requestBody.id}/search",
            HttpMethod.GET,
            0,
            object : TypeToken<DepositIssueResultDto>() {}.type,
            mapOf("x-version" to "5.1.0"),
            mapOf(
                "currency" to requestBody.currency,
                "sum" to requestBody.sum.toString(),
                "termId" to requestBody.termId,
                "replenishment" to requestBody.replenishment.toString(),
                "withdrawal" to requestBody.withdrawal.toString(),
                "capitalization" to requestBody.capitalization.toString()
            )
        )
        return awaitString(request, "")
    }

    /**
     * Same string conversion as searchDeposit; rate is sent as its toString text.
     */
    suspend fun calculateDeposit(calculationBody: CalculationBody): CalculationResultDto {
        // Unlike searchDeposit, the path carries no issue id; the request is defined only by the
        // four values in the second map.
        val request = ApiRequest(
            "$PATH_DEPOSIT/calculation",
            HttpMethod.GET,
            0,
            object : TypeToken<CalculationResultDto>() {}.type,
            mapOf("x-version" to "5.1.0"),
            mapOf(
                "sum" to calculationBody.sum.toString(),
                "termId" to calculationBody.termId,
                "rate" to calculationBody.rate.toString(),
                "capitalization" to calculationBody.capitalization.toString()
            )
        )
        return awaitString(request, "")
    }

    /**
     * Finishes a deposit issue with a PATCH that, unlike executeIssue, carries a serialized
     * DepositIssueExecDataDto as its body.
     */
    suspend fun executeDepositIssue(operationId: String,
                         requestBody: DepositIssueExecDataDto): DepositIssueResponseResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/$operationId/executed",
            HttpMethod.PATCH,
            0,
            object : TypeToken<DepositIssueResponseResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, requestBody)
    }

    /**
     * Sends the issue data with a PUT to saving/deposit/issue/{operationId}, and it returns the
     * same response type as executeDepositIssue.
     */
    suspend fun updateIssue(operationId: String,
                            requestBody: DepositIssueDataDto): DepositIssueResponseResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/$operationId",
            HttpMethod.PUT,
            0,
            object : TypeToken<DepositIssueResponseResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, requestBody)
    }

    /**
     * Builds three maps: the headers; currency, minThresholdSum and termId as strings; and a
     * separate map that holds only depositCode and is passed to ApiRequest as its own argument.
     */
    suspend fun fetchPrecondition(requestBody: PreconditionBody): PreconditionFromResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/${requestBody.id}/precondition",
            HttpMethod.GET,
            0,
            object : TypeToken<PreconditionFromResultDto>() {}.type,
            mapOf("x-version" to "5.1.0"),
            mapOf(
                "currency" to requestBody.currency,
                "minThresholdSum" to requestBody.minThresholdSum.toString(),
                "termId" to requestBody.termId
            ),
            mapOf("depositCode" to requestBody.depositCode)
        )
        return awaitString(request, "")
    }

    /**
     * Loads the form for an issue by its id alone, with no query maps and no body.
     */
    suspend fun fetchDepositForm(operationId: String): DepositFormSearchResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/$operationId/form",
            HttpMethod.GET,
            0,
            object : TypeToken<DepositFormSearchResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, "")
    }

    /**
     * Has the same shape as fetchPrecondition, but only currency goes into the second map, and the
     * body's code field is sent under the depositCode key.
     */
    suspend fun threshold(requestBody: ThresholdBody): ThresholdFormResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/issue/${requestBody.id}/threshold",
            HttpMethod.GET,
            0,
            object : TypeToken<ThresholdFormResultDto>() {}.type,
            mapOf("x-version" to "5.1.0"),
            mapOf("currency" to requestBody.currency),
            mapOf("depositCode" to requestBody.code)
        )
        return awaitString(request, "")
    }

    /**
     * The operation id comes before the pelnoRaIssue segment here but after it in
     * pelnoRaExecuted; each call must keep its own path shape.
     */
    suspend fun pelnoRaIssue(operationId: String): CreateIssuePelnoRaResultDto {
        // With an operationId of 9, this posts to saving/deposit/9/pelnoRaIssue with no body.
        val request = ApiRequest(
            "$PATH_DEPOSIT/$operationId/pelnoRaIssue",
            HttpMethod.POST,
            0,
            object : TypeToken<CreateIssuePelnoRaResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, "")
    }

    /**
     * The matching PATCH puts the id after the pelnoRaIssue segment, for example
     * saving/deposit/pelnoRaIssue/9/executed, and sends no body.
     */
    suspend fun pelnoRaExecuted(operationId: String): CloseDepoistResponceResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/pelnoRaIssue/$operationId/executed",
            HttpMethod.PATCH,
            0,
            object : TypeToken<CloseDepoistResponceResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(
            request, ""
        )
    }

    /**
     * Mirrors pelnoRaIssue: a bodiless POST with the operation id placed ahead of the
     * withdrawIssue segment.
     */
    suspend fun withdrawIssue(operationId: String): CreateWithdrawIssueResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/$operationId/withdrawIssue",
            HttpMethod.POST,
            0,
            object : TypeToken<CreateWithdrawIssueResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(
            request, ""
        )
    }

    /**
     * Completes the withdraw issue; unlike pelnoRaExecuted, it sends a WithdrawIssueExecDataDto
     * body, and the id sits after the withdrawIssue segment.
     */
    suspend fun executeWithdrawIssue(operationId: String,
                                dto: WithdrawIssueExecDataDto): WithdrawIssueResponseResultDto {
        val request = ApiRequest(
            "$PATH_DEPOSIT/withdrawIssue/$operationId/executed",
            HttpMethod.PATCH,
            0,
            object : TypeToken<WithdrawIssueResponseResultDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(
            request, dto
        )
    }

    // Serializes the body, sends the request and suspends until the parsed response arrives;
    // a null parse result fails the call.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any): T {
        // Conversion runs before the coroutine suspends, so an exception thrown by the converter
        // reaches the caller directly and manager.execute is never called.
        val json = manager.converter.convert(body)
        // The continuation itself is handed to manager.execute along with the callback; the
        // function returns whatever value that callback resumes it with.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, json) { result: T? ->
                if (result == null) {
                    // The message names the expected Java class, which needs the reified T of this
                    // inline function, because a plain generic T would be erased at runtime.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    companion object {
        /**
         * Base segment for the account calls; PATH_DEPOSIT is built on it, giving saving/deposit.
         */
        const val PATH = "saving"
        /**
         * A compile-time template of PATH; every deposit, pelnoRa and withdraw path in this class
         * starts with this value.
         */
        const val PATH_DEPOSIT = "$PATH/deposit"

        /**
         * Sent only by createAccountIssue; the other calls send just x-version.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
