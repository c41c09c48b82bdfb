/*
 * Builds the card data model from its id and details, mapping each entry through DetailMapper in
 * order.
 */
package app.details.mapper

import app.details.model.CardDetailsDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsDto

class CardDetailsMapper(private val detailMapper: DetailMapper) {
    fun map(dto: CardDetailsDto) = CardDetailsDataModel(
        id = dto.id,
        details = dto.details.map(detailMapper::map)
    )
}
