/*
 * Orders vendor categories the same way as ServiceSortComparator, by numeric sortOrder and then by
 * name.
 */
package app.vendor.model

import app.cards.mapping.Comparisons

class VendorCategoryComparator : Comparator<VendorCategoryModel?> {
    override fun compare(o1: VendorCategoryModel?, o2: VendorCategoryModel?): Int {
        // Parsing to Long makes "2" sort before "10", which plain text comparison would reverse.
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
