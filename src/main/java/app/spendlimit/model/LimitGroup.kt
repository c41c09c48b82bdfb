package app.spendlimit.model

import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitOperationType
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

/** A card's limits of one kind of operation. */
data class LimitGroup(
    val operationType: CardLimitOperationType,
    val limits: List<LimitDto>
)
