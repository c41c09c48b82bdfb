package app.history.paging.item

import app.history.domain.model.ChronologyBonus
import app.history.domain.model.ChronologyDirection

/**
 * A row of the paged operation history: a day header or an operation.
 */
sealed class ActionItem

/** The day's title ("12 марта") above that day's operations. */
data class HeaderItem(val title: String) : ActionItem()

/** One operation, opened by its [HistoryItemModel.uid]. */
data class HistoryItem(val model: HistoryItemModel) : ActionItem()

/**
 * An operation as its row shows it; [rightBottomTitle] is the signed amount.
 */
data class HistoryItemModel(
    val uid: String,
    val avatarUrl: String?,
    val icon: String?,
    val isPending: Boolean,
    val bonus: ChronologyBonus?,
    val requisiteTitle: String?,
    val leftTopTitle: String?,
    val leftBottomTitle: String?,
    val rightTopTitle: String?,
    val rightBottomTitle: String?,
    val direction: ChronologyDirection
)
