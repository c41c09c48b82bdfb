/*
 * Exposes the loyalty endpoints of a remote API as suspend functions. Each public method builds an
 * ApiRequest from a path, an HTTP method, the integer 0, the Gson TypeToken type of the expected
 * response DTO and an "x-version" 5.1.0 header. It then hands the request and a serialized body to
 * awaitString, which turns ApiManager.execute's callback into a coroutine result. Read calls use
 * GET and send the converter's output for an empty string. Write calls use POST or PATCH, send the
 * converted request DTO and add a caller-supplied idempotence key header.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActionsResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyActivateRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardCategoryResponseErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCardResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyAvailableCategoryResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoriesResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoryChangeRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCategoryChangeResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyChangeRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyChangeResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyDeactivateRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyDeactivateResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgramResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyRulesResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.TravelUrlResponseErrorDto
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The only state is the injected ApiManager, which both sends requests and serializes bodies
 * through its converter. Nothing is cached between calls.
 */
class LoyaltyService(private val manager: ApiManager) {

    companion object {
        /**
         * Only getLoyalties uses PATH; every other method writes the "loyalty" prefix as a
         * literal, so changing PATH alone moves just that one endpoint.
         */
        const val PATH = "loyalty"
        /**
         * Sent on each of the four write calls (activateLoyalty, changeCategories, switchLoyalty,
         * deactivateLoyalty). The value is passed through unchanged: this class neither generates
         * nor checks it.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    /**
     * Reads the actions of one loyalty program by its id, which is interpolated as given into
     * "loyalty/{id}/action".
     */
    suspend fun getActions(loyaltyId: String): LoyaltyActionsResultErrorDto {
        // The anonymous subclass keeps the full generic type at runtime, the standard Gson
        // TypeToken idiom; ref.type tells the manager what to parse the response into.
        val ref: TypeToken<LoyaltyActionsResultErrorDto> =
            object : TypeToken<LoyaltyActionsResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/action",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        // T of awaitString is inferred from this method's return type, so it must name the same
        // class as ref.type. GET calls have no DTO, so the converted empty string fills the body
        // argument.
        return awaitString(request, manager.converter.convert(""))
    }

    suspend fun getLoyalties(): LoyaltyProgramResultErrorDto {
        val ref: TypeToken<LoyaltyProgramResultErrorDto> =
            object : TypeToken<LoyaltyProgramResultErrorDto>() {}
        val request = ApiRequest(
            PATH,
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        // With PATH the request goes to plain "loyalty", the list of programs rather than one by
        // id.
        return awaitString(request, manager.converter.convert(""))
    }

    /**
     * Reads categories from the same path that changeCategories later PATCHes.
     */
    suspend fun getCategories(loyaltyId: String): LoyaltyCategoriesResultErrorDto {
        val ref: TypeToken<LoyaltyCategoriesResultErrorDto> =
            object : TypeToken<LoyaltyCategoriesResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/category",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    suspend fun getRules(loyaltyId: String): LoyaltyRulesResultErrorDto {
        val ref: TypeToken<LoyaltyRulesResultErrorDto> =
            object : TypeToken<LoyaltyRulesResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/rule",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    /**
     * Takes no id: "loyalty/card/category" covers categories across cards, while getCardCategories
     * narrows to one card.
     */
    suspend fun getCardsCategories(): LoyaltyAvailableCategoryResultErrorDto {
        val ref: TypeToken<LoyaltyAvailableCategoryResultErrorDto> =
            object : TypeToken<LoyaltyAvailableCategoryResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/card/category",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    suspend fun getCardCategories(cardId: String): LoyaltyAvailableCardCategoryResponseErrorDto {
        val ref: TypeToken<LoyaltyAvailableCardCategoryResponseErrorDto> =
            object : TypeToken<LoyaltyAvailableCardCategoryResponseErrorDto>() {}
        val request = ApiRequest(
            "loyalty/card/$cardId/category",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    /**
     * "loyalty/card" is also the prefix that activateLoyalty POSTs to with a card id appended.
     */
    suspend fun getLoyaltyCards(): LoyaltyAvailableCardResultErrorDto {
        val ref: TypeToken<LoyaltyAvailableCardResultErrorDto> =
            object : TypeToken<LoyaltyAvailableCardResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/card",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    suspend fun getTravelUrl(): TravelUrlResponseErrorDto {
        val ref: TypeToken<TravelUrlResponseErrorDto> =
            object : TypeToken<TravelUrlResponseErrorDto>() {}
        val request = ApiRequest(
            "loyalty/travelurl",
            HttpMethod.GET,
            0,
            ref.type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, manager.converter.convert(""))
    }

    /**
     * Activation is addressed by card id, whereas the other three write calls are addressed by
     * loyalty id. It returns the same result type as switchLoyalty.
     */
    suspend fun activateLoyalty(
        cardId: String,
        idempotenceKey: String,
        dto: LoyaltyActivateRequestDto
    ): LoyaltyChangeResultErrorDto {
        val ref: TypeToken<LoyaltyChangeResultErrorDto> =
            object : TypeToken<LoyaltyChangeResultErrorDto>() {}
        // POST is used only here; the other writes use PATCH. The headers map carries both the
        // version and the idempotence key.
        val request = ApiRequest(
            "loyalty/card/$cardId",
            HttpMethod.POST,
            0,
            ref.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )
        // Unlike the GET calls, the body is the converter's serialization of the request DTO.
        return awaitString(request, manager.converter.convert(dto))
    }

    /**
     * Writes the categories of one program; the result type differs from the activate and switch
     * result.
     */
    suspend fun changeCategories(
        loyaltyId: String,
        idempotenceKey: String,
        dto: LoyaltyCategoryChangeRequestDto
    ): LoyaltyCategoryChangeResultErrorDto {
        val ref: TypeToken<LoyaltyCategoryChangeResultErrorDto> =
            object : TypeToken<LoyaltyCategoryChangeResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/category",
            HttpMethod.PATCH,
            0,
            ref.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )
        return awaitString(request, manager.converter.convert(dto))
    }

    /**
     * Targets "loyalty/{id}/switch" and shares LoyaltyChangeResultErrorDto with activateLoyalty,
     * so callers handle both outcomes with one type.
     */
    suspend fun switchLoyalty(
        loyaltyId: String,
        idempotenceKey: String,
        dto: LoyaltyChangeRequestDto
    ): LoyaltyChangeResultErrorDto {
        val ref: TypeToken<LoyaltyChangeResultErrorDto> =
            object : TypeToken<LoyaltyChangeResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/switch",
            HttpMethod.PATCH,
            0,
            ref.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )
        return awaitString(request, manager.converter.convert(dto))
    }

    /**
     * Deactivation has its own request and result DTOs, but the same PATCH-and-idempotence-key
     * pattern as switchLoyalty.
     */
    suspend fun deactivateLoyalty(
        loyaltyId: String,
        idempotenceKey: String,
        dto: LoyaltyDeactivateRequestDto
    ): LoyaltyDeactivateResultErrorDto {
        val ref: TypeToken<LoyaltyDeactivateResultErrorDto> =
            object : TypeToken<LoyaltyDeactivateResultErrorDto>() {}
        val request = ApiRequest(
            "loyalty/$loyaltyId/deactivate",
            HttpMethod.PATCH,
            0,
            ref.type,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )
        return awaitString(request, manager.converter.convert(dto))
    }

    // Sends the request and resumes with the parsed response; a null parse result fails the call.
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: String): T =
        suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: T? ->
                if (result == null) {
                    // Because the function is inline with a reified T, the message can name the
                    // concrete class. For getRules it names LoyaltyRulesResultErrorDto, so a
                    // failing call shows which response failed to parse.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for " + T::class.java)
                    )
                } else {
                    // This is the only path that returns a value, so every public method either
                    // yields a non-null DTO or throws.
                    continuation.resume(result)
                }
            }
        }

}
