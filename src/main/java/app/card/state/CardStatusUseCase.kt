package app.card.state

import ru.teltarel.mbdg.android.client_sdk.ErrorResultWrapperDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * Sends the card's new status to the bank; an answer that carries the bank's error is thrown as
 * ErrorResultException, so the caller sees it as a failure.
 */
class CardStatusUseCase(private val service: CardService) : CardStatusInteractor {

    override suspend fun setCardStatus(cardId: String, status: StatusCard) {
        val error = service.changeCardStatus(cardId, status).error ?: return
        throw ErrorResultException(error.status ?: 0, ErrorResultWrapperDto(error), IllegalStateException(error.message))
    }
}
