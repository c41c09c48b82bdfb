package app.history.domain.model

import app.history.paging.item.ActionItem

/**
 * The list items of one loaded page and the key of the page after it (null at the end).
 */
data class HistoryFetch(val items: List<ActionItem>, val nextKey: HistoryKey?)
