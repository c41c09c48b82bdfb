package app.history.domain.model

/**
 * The current version of a history page and the next page's number.
 */
data class ActualPage(val page: Int, val version: String?, val next: Int?)
