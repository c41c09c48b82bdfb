/*
 * Orders values ascending by TermRange sort, casting each compared value to TermRange.
 */
package telvolin.mapper

import telvolin.model.TermRange

class TermRangeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o1 as TermRange).sort, (o2 as TermRange).sort)
}
