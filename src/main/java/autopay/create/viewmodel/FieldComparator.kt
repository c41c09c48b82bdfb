/*
 * Orders elements by their sort value, and each element must be a MobileAutoPayProviderSumItem or
 * the cast throws.
 */
package autopay.create.viewmodel

import autopay.model.MobileAutoPayProviderSumItem

internal class FieldComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as MobileAutoPayProviderSumItem).sort,
            (o2 as MobileAutoPayProviderSumItem).sort
        )
    }
}
