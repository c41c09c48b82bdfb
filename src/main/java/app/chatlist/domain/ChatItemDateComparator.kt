/*
 * Orders chat list items by creation date, newest first.
 */
package app.chatlist.domain

import app.chatlist.domain.model.ChatListItem
import java.util.Comparator

class ChatItemDateComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstItem = (first as ChatListItem).createDate
        val secondItem = (second as ChatListItem).createDate
        // The arguments are swapped, so a later createDate gives a negative result and that item
        // sorts earlier.
        return compareValues(secondItem, firstItem)
    }
}
