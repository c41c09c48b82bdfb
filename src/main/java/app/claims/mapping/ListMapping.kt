package app.claims.mapping

/** A new list with this item first, then [items]. */
fun <T> T.prependTo(items: List<T>): List<T> = listOf(this) + items
