package app.history.domain.model

/**
 * Key of the next history page: its number ([pageSize], null when there is none) and the last day
 * header shown, so the next page does not repeat it.
 */
data class HistoryKey(val pageSize: Int?, val header: String?)
