package garralix.ui

import app.mobile.client.core.data.finances.ProductsFilter

class GarraLixPresenter(val filter: ProductsFilter) :
    GarraLixItem {
    /**
     * Set by attachScreen to the list callbacks and null before then.
     */
    var listener: GarraLixListener? = null

    /** The list's presenter, as the screen reads it. */
    val presenter: GarraLixListener? get() = listener

    /** The user's products, as the screen reads them. */
    val repository: ProductsFilter get() = filter
}
