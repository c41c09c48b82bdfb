/*
 * Orders invoice options by sortOrder read as a Long, and by name when those compare equal; both
 * steps go through Comparisons.compareNullsLast.
 */
package app.vendor.model

import app.cards.mapping.Comparisons
import app.loading.enummap.InvoiceOptionsDto

class ServiceSortComparator : Comparator<InvoiceOptionsDto?> {
    override fun compare(o1: InvoiceOptionsDto?, o2: InvoiceOptionsDto?): Int {
        // A null option, a null sortOrder or non-numeric text such as "abc" all become null here.
        val value1 = o1?.sortOrder?.toLongOrNull()
        val value2 = o2?.sortOrder?.toLongOrNull()

        val result = Comparisons.compareNullsLast(value1, value2)
        return if (result == 0) {
            Comparisons.compareNullsLast<String?>(o1?.name, o2?.name)
        } else {
            result
        }
    }
}
