/*
 * Orders chat items by their createDate ascending, so the earliest item comes first.
 */
package claims.chat.page

import claims.chat.page.item.AuthoredChatItem as ChatItem

class ChronologicalComparator<T : ChatItem> : Comparator<T> {
    override fun compare(o: T, o2: T): Int {
        return compareValues(o.createDate, o2.createDate)
    }
}
