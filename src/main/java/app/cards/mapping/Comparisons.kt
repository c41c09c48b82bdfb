package app.cards.mapping

/** Orderings of values that may be missing. */
object Comparisons {

    /** Compares [a] and [b] by their natural order, a missing value after any other. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>?> compareNullsLast(a: T, b: T): Int = when {
        a == null && b == null -> 0
        a == null -> 1
        b == null -> -1
        else -> (a as Comparable<Any>).compareTo(b as Any)
    }
}
