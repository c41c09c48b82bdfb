/*
 * Orders Credit items by their scheduled payment date, casting both arguments to Credit; a missing
 * schedule or date sorts first.
 */
package app.payments.upcoming.domain

import app.finance.model.Credit
import java.util.Comparator

internal class PaymentDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Credit).schedulePayment?.paymentDate, (o2 as Credit).schedulePayment?.paymentDate)
    }
}
