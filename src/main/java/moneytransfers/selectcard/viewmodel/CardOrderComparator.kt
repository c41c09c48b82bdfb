/*
 * Sorts items by the order field of BankCard, casting each item, so non-card items fail.
 */
package moneytransfers.selectcard.viewmodel

import savedcards.model.BankCard

class CardOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as BankCard).order,
        (o2 as BankCard).order
    )
}
