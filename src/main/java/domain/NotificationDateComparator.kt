/*
 * Sorts notifications by their order value through Comparisons.compareNullsLast. Ties, and pairs
 * where neither has an order, fall back to timestamp, newest first.
 */
package domain

import app.cards.mapping.Comparisons
import app.config.AppConstants
import app.notifications.data.model.StoredNotification
import java.text.SimpleDateFormat
import java.util.Comparator

class NotificationDateComparator : Comparator<StoredNotification?> {
   /**
    * SimpleDateFormat keeps parse state, so one comparator instance should not sort on two threads
    * at once.
    */
   private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", AppConstants.locale)

   // Arguments are swapped so that later timestamps sort first
   private fun compareByDate(notification1: StoredNotification?, notification2: StoredNotification?): Int {
      // Because of the swap, a notification with no timestamp sorts after dated ones. For example,
      // if n1 has no timestamp, compareValues(date, null) is 1. A malformed timestamp makes parse
      // throw.
      val dif1 = if (notification2 != null && notification2.timestamp != null) format.parse(notification2.timestamp) else null
      val dif2 = if (notification1 != null && notification1.timestamp != null) format.parse(notification1.timestamp) else null
      return compareValues(dif1, dif2)
   }

   public override fun compare(n1: StoredNotification?, n2: StoredNotification?): Int {
      var comparisonResult = if (n1?.order == null && n2?.order == null) {
         compareByDate(n1, n2)
      } else {
         val order = Comparisons.compareNullsLast(n1?.order, n2?.order)
         if (order != 0) order else compareByDate(n1, n2)
      }

      return comparisonResult
   }
}
