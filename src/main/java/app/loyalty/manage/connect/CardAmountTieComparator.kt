/*
 * Sorts with a wrapped comparator and breaks only its ties by card balance, with the larger
 * balance first.
 */
package app.loyalty.manage.connect

import app.loyalty.bonus.model.CardBonusState

internal class CardAmountTieComparator<T>(private val delegate: Comparator<T?>) : Comparator<T?> {
    override fun compare(o1: T?, o2: T?) =
        delegate.compare(o1, o2).let { compare ->
            // Ties put the larger balance first.
            if (compare == 0) {
                // compareValues ranks null lowest, so with the arguments swapped a card with no
                // model or balance sorts last; any null or non-CardBonusState argument fails the
                // cast.
                compareValues((o2 as CardBonusState).cardModel?.balance, (o1 as CardBonusState).cardModel?.balance)
            } else {
                compare
            }
        }
}
