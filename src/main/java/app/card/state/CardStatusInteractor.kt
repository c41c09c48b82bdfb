package app.card.state

import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard

/** Blocks, unblocks or closes a card. */
interface CardStatusInteractor {
    suspend fun setCardStatus(cardId: String, status: StatusCard)
}
