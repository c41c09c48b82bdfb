package app.history.domain.model

/**
 * One page of the operation history: its number, version, the next page's number (null on the
 * last page) and its operations.
 */
data class Page(val page: Int, val version: String?, val next: Int?, val chronology: List<Chronology>)
