/*
 * Fetches address suggestions through SaleService and reduces the response to plain strings.
 */
package app.address.repository

import app.address.interactor.request.AddressSuggestionRequest
import ru.teltarel.mbdg.android.client_sdk.dto.sale.AddressSuggestionBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.SaleService

class AddressRepositoryImpl(
        private val service: SaleService) : AddressRepository {

    suspend fun getAddressSuggestion(request: AddressSuggestionRequest): List<String> {
        val response = service.addressSuggestions(AddressSuggestionBodyDto(request.query, 20))
        // Missing data, a missing list or null values yield fewer or zero entries, never null.
        return response.data?.suggestions?.mapNotNull { it.value }.orEmpty()
    }
}
