/*
 * Groups a title, an optional list of invoice items and a selected string.
 */
package vendor.payment.model

import app.payment.model.VendorInvoiceListItemModel

data class VendorListComponentModel(

    val title: String?,
    val list: List<VendorInvoiceListItemModel>?,
    val selected: String?

    )
