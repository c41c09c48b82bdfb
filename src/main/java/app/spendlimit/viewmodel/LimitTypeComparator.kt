package app.spendlimit.viewmodel

import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

/**
 * Orders a group's limits by limitType after one of them has changed.
 */
internal class LimitTypeComparator : Comparator<LimitDto> {
    override fun compare(a: LimitDto, b: LimitDto): Int = compareValues(a.limitType, b.limitType)
}
