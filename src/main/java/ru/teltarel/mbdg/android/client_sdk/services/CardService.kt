/*
 * Wraps card-related HTTP endpoints of a remote API as suspend functions that return parsed
 * response DTOs. Each public method builds an ApiRequest from a path under PATH or
 * PATH_DIGITAL_CARD, an HTTP verb, a Gson response type and a header map, then passes it, with an
 * optional body, to awaitString. awaitString serializes the body through the manager's converter,
 * hands everything to manager.execute and suspends until the callback resumes it. The only state
 * the methods share is the injected ApiManager, and cancelling the calling coroutine cancels the
 * matching request through it. Three calls add an idempotence header taken from clientId.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.EmptyDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.PutCardDetailsRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.AuthorizationRequest
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardIdResponseErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardTransferLimitResponseResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeAccountRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeAccountResult
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeCardStatusRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeLimitResponseErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeLimitsRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardCancelIssueResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIdDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueInfoResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueStatusResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardListResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.GetFullBelbeTiaResult
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitResponseResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorCancelBody
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorResponseDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CardService(@JvmField val manager: ApiManager) {
    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser can
     * build a CardResultErrorDto rather than a raw map; every method repeats this pattern for its
     * own DTO.
     */
    suspend fun getCards() = awaitString<CardResultErrorDto>(
        ApiRequest(
            PATH,
            HttpMethod.GET,
            0,
            object : TypeToken<CardResultErrorDto>() {}.type,
            mapOf("x-version" to "5.1.0")
        )
    )

    /**
     * The card id is placed straight into the path, so cardId "42" gives "card/42/limit".
     */
    suspend fun getCardLimits(cardId: String) =
        awaitString<LimitResponseResultErrorDto>(
            ApiRequest(
                "$PATH/$cardId/limit",
                HttpMethod.GET,
                0,
                object : TypeToken<LimitResponseResultErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            )
        )

    /**
     * Uses the same path as getCardDetail but with PUT, and the new alias travels in the body
     * wrapped in PutCardDetailsRequestDto.
     */
    suspend fun renameUserCard(alias: String, cardId: String) =
        awaitString<CardIdResponseErrorDto>(
            ApiRequest(
                "$PATH/$cardId",
                HttpMethod.PUT,
                0,
                object : TypeToken<CardIdResponseErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            ),
            PutCardDetailsRequestDto(alias)
        )

    /**
     * No body argument is given, so awaitString serializes its default body value.
     */
    suspend fun cancelDigitalCardIssue(cardId: String) =
        awaitString<DigitalCardCancelIssueResponseDto>(
            ApiRequest(
                "$PATH_DIGITAL_CARD/cancel/$cardId",
                HttpMethod.PATCH,
                0,
                object : TypeToken<DigitalCardCancelIssueResponseDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
        )

    suspend fun getCardDetail(cardId: String) =
        awaitString<CardDetailsErrorDto>(
            ApiRequest(
                "$PATH/$cardId",
                HttpMethod.GET,
                0,
                object : TypeToken<CardDetailsErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            )
        )

    /**
     * A plain GET on "card/digital/available" that takes no parameters.
     */
    suspend fun getElnoRix() =
        awaitString<DigitalCardListResponseResultDto>(
            ApiRequest(
                "$PATH_DIGITAL_CARD/available",
                HttpMethod.GET,
                0,
                object : TypeToken<DigitalCardListResponseResultDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
        )

    suspend fun getCardOperationLimit(cardId: String) =
        awaitString<CardTransferLimitResponseResultErrorDto>(
            ApiRequest(
                "$PATH/$cardId/operation/limit",
                HttpMethod.GET,
                0,
                object : TypeToken<CardTransferLimitResponseResultErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            )
        )

    /**
     * The chosen StatusCard is sent in the body as ChangeCardStatusRequestDto, while the path only
     * identifies the card.
     */
    suspend fun changeCardStatus(cardId: String, cardStatus: StatusCard) =
        awaitString<CardIdResponseErrorDto>(
            ApiRequest(
                "$PATH/$cardId/status",
                HttpMethod.PATCH,
                0,
                object : TypeToken<CardIdResponseErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            ),
            ChangeCardStatusRequestDto(cardStatus)
        )

    /**
     * clientId goes only into the idempotence header and ekpId only into the body. The map plus
     * operator returns a new map in which this pair replaces any header with the same key.
     */
    suspend fun getDigitalCardIssueInfo(
        clientId: String,
        ekpId: String
    ) = awaitString<DigitalCardIssueInfoResponseDto>(
        ApiRequest(
            "$PATH_DIGITAL_CARD/issue",
            HttpMethod.POST,
            0,
            object : TypeToken<DigitalCardIssueInfoResponseDto>() {}.type,
            RequestUtils.defaultHeaders() + (IDEMPOTENCE_KEY to clientId)
        ),
        DigitalCardIdDto(ekpId)
    )

    suspend fun changeCardLimit(cardId: String, requestDto: ChangeLimitsRequestDto) =
        awaitString<ChangeLimitResponseErrorDto>(
            ApiRequest(
                "$PATH/$cardId/limit",
                HttpMethod.PATCH,
                0,
                object : TypeToken<ChangeLimitResponseErrorDto>() {}.type,
                mapOf("x-version" to "5.1.0")
            ),
            requestDto
        )

    suspend fun changeAccount(cardId: String, requestDto: ChangeAccountRequestDto) =
        awaitString<ChangeAccountResult>(
            ApiRequest(
                "$PATH/$cardId/changeAccount",
                HttpMethod.PATCH,
                0,
                object : TypeToken<ChangeAccountResult>() {}.type,
                mapOf("x-version" to "5.1.0")
            ),
            requestDto
        )

    /**
     * The body is nullable and is passed to the converter unchanged, so a null request reaches
     * manager.converter.convert as null.
     */
    suspend fun getRequisites(
        cardId: String,
        body: AuthorizationRequest?
    ) = awaitString<GetFullBelbeTiaResult>(
        ApiRequest(
            "$PATH/$cardId/requisites",
            HttpMethod.POST,
            0,
            object : TypeToken<GetFullBelbeTiaResult>() {}.type,
            mapOf("x-version" to "5.1.0")
        ),
        body
    )

    /**
     * pollUrl is appended verbatim, so pollUrl "abc" gives "card/digital/issue/abc". A value
     * containing slashes adds more path segments. The three ids are sent in the PUT body.
     */
    suspend fun getDigitalCardIssueStatus(
        pollUrl: String,
        clientId: String,
        ekpId: String,
        bustamId: String
    ) = awaitString<DigitalCardIssueStatusResponseDto>(
        ApiRequest(
            "$PATH_DIGITAL_CARD/issue/$pollUrl",
            HttpMethod.PUT,
            0,
            object : TypeToken<DigitalCardIssueStatusResponseDto>() {}.type,
            RequestUtils.defaultHeaders()
        ),
        DigitalCardIssueBodyDto(clientId, ekpId, bustamId)
    )

    /**
     * Passes explicitly the same body value that awaitString uses as its default, and keys the
     * POST by clientId through the idempotence header.
     */
    suspend fun generateBradeLorOtp(clientId: String, cardId: String) =
        awaitString<BradeLorResponseDto>(
            ApiRequest(
                "$PATH/$cardId/changepin",
                HttpMethod.POST,
                0,
                object : TypeToken<BradeLorResponseDto>() {}.type,
                RequestUtils.defaultHeaders() + (IDEMPOTENCE_KEY to clientId)
            ),
            ""
        )

    /**
     * This call reuses clientId as the idempotence key, like generateBradeLorOtp.
     * cancelBradeLor sends no such key.
     */
    suspend fun executeBradeLor(cardId: String, clientId: String, cardPinBodyDto: BradeLorBodyDto) =
        awaitString<EmptyDataResultDto>(
            ApiRequest(
                "$PATH/$cardId/changepin/executed",
                HttpMethod.PATCH,
                0,
                object : TypeToken<EmptyDataResultDto>() {}.type,
                RequestUtils.defaultHeaders() + (IDEMPOTENCE_KEY to clientId)
            ),
            cardPinBodyDto
        )

    /**
     * Sends the BradeLorCancelBody as a PATCH to the "canceled" sub-path of changepin, with the
     * default headers only.
     */
    suspend fun cancelBradeLor(cardId: String, body: BradeLorCancelBody) =
        awaitString<EmptyDataResultDto>(
            ApiRequest(
                "$PATH/$cardId/changepin/canceled",
                HttpMethod.PATCH,
                0,
                object : TypeToken<EmptyDataResultDto>() {}.type,
                RequestUtils.defaultHeaders()
            ),
            body
        )

    // Serializes the body, sends the request and suspends until the parsed response arrives;
    // a null parse result fails the call.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any? = ""): T {
        // Conversion runs before the coroutine suspends, so an exception from the converter
        // reaches the caller directly and no request is executed.
        val bodyString = manager.converter.convert(body)
        // The continuation is also handed to manager.execute, so the manager has access to the
        // same coroutine whose result the callback below delivers.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, bodyString) { result: T? ->
                if (result == null) {
                    // Because the function is inline with a reified T, the message can name the
                    // concrete expected class, for example CardResultErrorDto.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    // A non-null parsed object becomes the return value of the suspend call and of
                    // the public method that invoked it.
                    continuation.resume(result)
                }
            }
            // The handler is registered after execute has been called. It passes the same
            // ApiRequest instance to manager.cancel, so cancelling the coroutine targets exactly
            // this request.
            continuation.invokeOnCancellation { manager.cancel(request) }
        }
    }

    /**
     * Path constants are relative segments, and methods build full paths by string templates on
     * them.
     */
    companion object {
        const val PATH = "card"
        /**
         * Digital-card endpoints nest under PATH, so "cancel/7" becomes "card/digital/cancel/7".
         */
        const val PATH_DIGITAL_CARD = "card/digital"
        /**
         * The header name is used in three places: getDigitalCardIssueInfo, generateBradeLorOtp
         * and executeBradeLor.
         */
        const val IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

}
