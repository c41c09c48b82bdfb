/*
 * Fetches card requisites through the card service and turns the service result into a
 * BelbeTiaDataError via ResultMapper. When an ExecRequest is given, its authorization method, id
 * and code are sent with the call. Without one, no authorization is sent.
 */
package belbetia.domain

import belbetia.domain.mapper.ResultMapper
import belbetia.domain.model.BelbeTiaDataError
import belbetia.domain.model.ExecRequest
import ru.teltarel.mbdg.android.client_sdk.dto.card.AuthorizationRequest
import ru.teltarel.mbdg.android.client_sdk.services.CardService

class BelbeTiaRepositoryImpl(
    val service: CardService,
    val mapper: ResultMapper
) : BelbeTiaRepository {

    suspend fun requisites(
        cardId: String,
        execRequest: ExecRequest?
    ): BelbeTiaDataError {
        val result = if (execRequest != null) {
            val request = AuthorizationRequest(
                authorizationMethod = execRequest.authorizeMethod,
                authorizationId = execRequest.authorizeId,
                authorizationCode = execRequest.authorizeCode
            )
            service.getRequisites(cardId = cardId, request)
        } else {
            service.getRequisites(cardId = cardId, null)
        }
        // Only the mapper sets isError and decides whether requisites are filled; this method adds
        // no checks of its own.
        return mapper.map(result)
    }

}
