package app.history.domain

/**
 * The account history's page source as the product view models hold it; the data sources read it
 * as a [HistoryPageLoader].
 */
interface HistoryMarker
