/*
 * Turns a card details response holding either data or an error into one flat model. On success
 * the card payload is mapped through CardDetailsMapper, and on error the payload is left empty.
 */
package app.details.mapper

import app.details.model.CardDetailsDataModel
import app.details.model.CardDetailsErrorModel
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsErrorDto

class CardDetailsErrorMapper(
    private val cardMapper: CardDetailsMapper
) {
    fun map(dto: CardDetailsErrorDto): CardDetailsErrorModel =
        if (dto.data != null) {
            CardDetailsErrorModel(
                id = dto.data.result?.id,
                code = dto.data.result?.code,
                message = dto.data.result?.message,
                debugInfo = null,
                status = dto.data.result?.status,
                timestamp = dto.data.result?.timestamp,
                isError = false,
                data = cardMapper.map(checkNotNull(dto.data.data))
            )
        } else {
            // Throws IllegalStateException if data and error are both null.
            checkNotNull(dto.error) { "data and error is NULL!" }

            CardDetailsErrorModel(
                id = dto.error.id,
                code = dto.error.code,
                message = dto.error.message,
                debugInfo = dto.error.debugInfo,
                status = dto.error.status,
                timestamp = dto.error.timestamp,
                isError = true,
                data = CardDetailsDataModel(null, emptyList())
            )
        }
}
