/*
 * Sorts vendor invoice input fields by their order value.
 */
package app.payments.switchmap

import app.payment.model.VendorInvoiceInputFields

internal class OrderComparator<T> : Comparator<T> {
    /**
     * Each element must be a VendorInvoiceInputFields, and compareValues ranks null below any
     * value.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as VendorInvoiceInputFields).order, (b as VendorInvoiceInputFields).order)
}
