package app.history.paging

import androidx.recyclerview.widget.DiffUtil
import app.history.paging.item.ActionItem
import app.history.paging.item.HeaderItem
import app.history.paging.item.HistoryItem

/**
 * Diffs history rows: a day header is the same row by its title, an operation by its uid.
 */
class HistoryCallback : DiffUtil.ItemCallback<ActionItem>() {

    override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean = when {
        oldItem is HeaderItem && newItem is HeaderItem -> oldItem.title == newItem.title
        oldItem is HistoryItem && newItem is HistoryItem -> oldItem.model.uid == newItem.model.uid
        else -> false
    }

    override fun areContentsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean = oldItem == newItem
}
