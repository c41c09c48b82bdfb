/*
 * Orders TemplateDataModel items by templateName ascending, using compareValues, which is
 * case-sensitive and puts nulls first.
 */
package app.payments.switchmap

import app.template.data.TemplateDataModel

public class NameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TemplateDataModel).templateName, (o2 as TemplateDataModel).templateName)
    }
}
