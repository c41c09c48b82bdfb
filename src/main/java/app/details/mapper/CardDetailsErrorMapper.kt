package app.details.mapper

import app.details.model.CardDetailsDataModel
import app.details.model.CardDetailsErrorModel
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsErrorDto

class CardDetailsErrorMapper(
    private val cardMapper: CardDetailsMapper
) {
    fun map(dto: CardDetailsErrorDto): CardDetailsErrorModel =
        if (dto.a() != null) {
            CardDetailsErrorModel(
                id = dto.a().b().b(),
                code = dto.a().b().a(),
                message = dto.a().b().c(),
                debugInfo = null,
                status = dto.a().b().d(),
                timestamp = dto.a().b().e(),
                isError = false,
                data = cardMapper.map(dto.a().a())
            )
        } else {
            // Throws IllegalStateException when both dto.a() and dto.b() are null.
            checkNotNull(dto.b()) { "data and error is NULL!" }

            // Error responses get a placeholder data model with a null id and no details.
            CardDetailsErrorModel(
                id = dto.b().c(),
                code = dto.b().a(),
                message = dto.b().d(),
                debugInfo = dto.b().b(),
                status = dto.b().e(),
                timestamp = dto.b().f(),
                isError = true,
                data = CardDetailsDataModel(null, emptyList())
            )
        }
}
