package app.history.domain

/**
 * Turns loaded pages into list items, as the product view models hold it; the data sources read
 * it as a [HistoryPageBuilder].
 */
interface HistoryItemSource
