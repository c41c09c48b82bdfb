package app.cards.limits

import android.view.View
import app.config.StringResources
import app.spendlimit.view.SpendLimitItems
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

/**
 * What a card's list of spending limits shows: one row per entry of [limits], worded with
 * [strings]. [owner] is the view that holds the list; its context loads the row icons. A tap on a
 * row calls [onLimitClick] with that row's limit and position.
 */
interface LimitItems : SpendLimitItems {
    val limits: List<LimitDto>
    val strings: StringResources
    val owner: View

    fun onLimitClick(limit: LimitDto, position: Int)
}
