/*
 * Orders term ranges by their sort field, ascending; every element must be a TermRangeForm.
 */
package lanmerel.domain

import app.deposit.model3.TermRangeForm

class TermComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as TermRangeForm).sort, (p1 as TermRangeForm).sort)
    }
}
