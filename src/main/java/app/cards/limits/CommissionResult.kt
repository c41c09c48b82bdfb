package app.cards.limits

import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

/** The row a tap landed on: the list it belongs to, its limit and its position in the list. */
data class CommissionResult(
    val items: LimitItems,
    val limit: LimitDto,
    val position: Int
)
