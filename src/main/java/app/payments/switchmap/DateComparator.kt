/*
 * Orders TemplateDataModel items by updateDate descending, because o2's date is passed before
 * o1's.
 */
package app.payments.switchmap

import app.template.data.TemplateDataModel

public class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as TemplateDataModel).updateDate, (o1 as TemplateDataModel).updateDate)
    }
}
