package garralix.ui

import app.mobile.client.core.data.finances.ProductsFilter

class GarraLixPresenter(val filter: ProductsFilter) :
    GarraLixItem {
    /**
     * Set by attachScreen to the list callbacks and null before then.
     */
    var listener: GarraLixListener? = null
}
