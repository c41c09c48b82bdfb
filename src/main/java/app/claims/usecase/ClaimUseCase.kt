package app.claims.usecase

import data.mapper.ClientActualityMapper
import data.model.ClaimResponse
import ru.teltarel.mbdg.android.client_sdk.services.ClaimsService

/** Loads the client's personal-data issue in the given status from the bank. */
class ClaimUseCase(private val service: ClaimsService, private val mapper: ClientActualityMapper = ClientActualityMapper()) {

    suspend fun execute(status: String): ClaimResponse = mapper.map(service.clientIssue(status))
}
