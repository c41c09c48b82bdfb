/*
 * Orders chat messages by createDate descending, so the newest message comes first.
 */
package claims.chat.page

import claims.chat.page.model.ChatMessage

class ReverseDateComparator<T : ChatMessage> : Comparator<T> {
    override fun compare(o: T, o2: T): Int {
        return compareValues(o2.createDate, o.createDate)
    }
}
