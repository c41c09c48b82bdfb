package app.googlepay.api

import app.googlepay.api.dto.GooglePayCardDataResponseDto
import app.googlepay.api.dto.GooglePayCardDetailsResponseDto
import app.googlepay.api.dto.GooglePayTokenReferencesResponseDto

/**
 * The bank's Google Pay calls; GooglePayClient is the implementing class in this package.
 */
interface GooglePayApi {
    suspend fun fetchCardData(token: String, paymentSystem: String, walletId: String, stableHardwareId: String): GooglePayCardDataResponseDto

    suspend fun fetchTokenReferences(cardId: String): GooglePayTokenReferencesResponseDto

    suspend fun fetchCardDetails(cardNumber: String): GooglePayCardDetailsResponseDto
}
