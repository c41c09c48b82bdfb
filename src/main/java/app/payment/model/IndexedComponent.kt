package app.payment.model

import app.core.Event
import vendor.payment.model.VendorListComponentModel

/**
 * An Event whose payload pairs a component with its index.
 */
class IndexedComponent(index: Int, component: VendorListComponentModel) :
    Event<Pair<Int, VendorListComponentModel>>(Pair(index, component)) {
    /** The list field's index and its values. */
    fun selection(): Pair<Int, VendorListComponentModel>? = content
}
