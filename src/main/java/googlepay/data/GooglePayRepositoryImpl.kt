/*
 * Wraps GooglePayApi in suspend calls that fetch a response DTO and pass it to an injected
 * Converter, which turns it into a domain result. Each call first waits for the service fetch,
 * then runs the matching mapper on the returned DTO. The mappers default to this package's own
 * implementations but can be swapped through the constructor. The class keeps no state besides the
 * service and the mappers.
 */
package googlepay.data

import common.convert.Converter as Mapper
import app.googlepay.api.GooglePayApi
import app.googlepay.api.dto.GooglePayCardDataResponseDto
import app.googlepay.api.dto.GooglePayCardDetailsResponseDto
import app.googlepay.api.dto.GooglePayTokenReferencesResponseDto
import googlepay.domain.GooglePayRepository
import googlepay.domain.model.GooglePayCardDataMapper
import googlepay.domain.model.GooglePayCardDataResult
import googlepay.domain.model.GooglePayCardDetailsMapper
import googlepay.domain.model.GooglePayCardDetailsResult
import googlepay.domain.model.GooglePayTokenReferencesMapper
import googlepay.domain.model.GooglePayTokenReferencesResult

class GooglePayRepositoryImpl(
    private val service: GooglePayApi,
    private val tokenReferencesMapper: Mapper<GooglePayTokenReferencesResponseDto, GooglePayTokenReferencesResult> = GooglePayTokenReferencesMapper(),
    cardDataMapper: Mapper<GooglePayCardDataResponseDto, GooglePayCardDataResult> = GooglePayCardDetailsMapper(),
    private val cardDetailsMapper: Mapper<GooglePayCardDetailsResponseDto, GooglePayCardDetailsResult> = GooglePayCardDataMapper()
) : GooglePayRepository {
    /**
     * Suspends until fetchCardDetails returns; with the default mapper, result is kept as is and a
     * null data block gives null CardData.
     */
    suspend fun cardDetails(cardNumber: String): GooglePayCardDetailsResult = cardDetailsMapper.convert(
      service.fetchCardDetails(cardNumber = cardNumber)
    )

    /**
     * With the default mapper, each entry in the fetched list becomes a GooglePayTokenReference,
     * and a null list stays null.
     */
    suspend fun tokenReferences(cardId: String): GooglePayTokenReferencesResult = tokenReferencesMapper.convert(
            service.fetchTokenReferences(cardId = cardId)
        )
}
