package finance.pin.repository

import app.finance.products.ui.card.pin.domain.model.BradeLorResult
import finance.pin.repository.data.ChangeCardPinData

/**
 * The bank's PIN change of a card: a code is sent by SMS, the code is checked, then the new PIN is
 * set; a started change can be cancelled.
 */
interface ChangeCardPinRepository {

    suspend fun cancel(cardId: String, documentId: String): BradeLorResult

    suspend fun generateOtp(idempotenceKey: String, cardId: String): ChangeCardPinData

    suspend fun changePin(cardId: String, idempotenceKey: String, documentId: String, pin: String): BradeLorResult

    suspend fun checkOtp(
        cardId: String,
        idempotenceKey: String,
        authorizationId: String,
        authorizationMethod: String,
        authorizationCode: String
    ): BradeLorResult
}
