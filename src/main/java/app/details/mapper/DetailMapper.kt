/*
 * Maps card and account detail entries into one shared model, keeping the nullable key and turning
 * a null name or value into an empty string.
 */
package app.details.mapper

import app.details.model.DetailDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.card.AccountDetailDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailDto

class DetailMapper {
    fun map(dto: CardDetailDto) = DetailDataModel(
        key = dto.key,
        name = dto.name.orEmpty(),
        value = dto.value.orEmpty()
    )

    fun map(dto: AccountDetailDto) = DetailDataModel(
        key = dto.key,
        name = dto.name.orEmpty(),
        value = dto.value.orEmpty()
    )
}
