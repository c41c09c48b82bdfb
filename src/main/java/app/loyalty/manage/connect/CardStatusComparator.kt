/*
 * Orders card states by the declaration order of their cardType enum constant, smallest ordinal
 * first.
 */
package app.loyalty.manage.connect

import app.loyalty.bonus.model.CardBonusState

internal class CardStatusComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?) =
        compareValues((o1 as CardBonusState).cardType.ordinal, (o2 as CardBonusState).cardType.ordinal)
}
