package app.cards.mapping

/**
 * Non-null values sort before nulls; two nulls compare equal.
 */
fun <T : Comparable<T>> compareNullsLast(a: T?, b: T?): Int {
    return if (a != null && b != null) a.compareTo(b) else if (a != null) -1 else if (b != null) 1 else 0
}
