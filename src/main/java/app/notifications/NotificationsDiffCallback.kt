/*
 * DiffUtil callback that matches rows by id and then by full equality; when a row's isOpen flag
 * changes, it supplies a payload with only the new flag.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil

class NotificationsDiffCallback(
    private val oldList: List<NotificationModel>,
    private val newList: List<NotificationModel>
) : DiffUtil.Callback() {

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Items with equal ids count as the same item.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldContent = oldList[oldItemPosition]
        val newContent = newList[newItemPosition]
        // Uses full data-class equality, so a change in any field, isOpen included, makes
        // different content.
        return oldContent == newContent
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when {
            // Only a change in isOpen gives a payload; any other difference returns null, which
            // DiffUtil treats as a full rebind.
            oldList[oldItemPosition].isOpen != newList[newItemPosition].isOpen -> {
                NotificationPayload(newList[newItemPosition].isOpen)
            }
            else -> null
        }
    }

    /**
     * Carries the new row's isOpen value.
     */
    data class NotificationPayload(val isOpen: Boolean)
}
