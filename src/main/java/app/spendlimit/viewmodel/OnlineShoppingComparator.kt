/*
 * Sorts card limits by their limitType through compareValues, where a null limitType comes before
 * any value.
 */
package app.spendlimit.viewmodel

import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

internal class OnlineShoppingComparator<T : LimitDto> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(a.limitType, b.limitType)
    }
}
