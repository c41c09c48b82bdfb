/*
 * Applies a chosen value to the list item at a position: it builds an updated copy, reports it in
 * an UpdateVendorDetails event, then stores it back into items.
 */
package app.payments.switchmap

import app.bank.mobile.android.userstories.authorized.moneytransfers.template.presentation.events.UpdateVendorDetails

fun TemplateVendorEditViewModel.selectListItem(position: Int, selectedValue: String) {
    // update value
    val selectedItem = items?.getOrNull(position)?.run {
        copy(
                listParams = listParams?.copy(
                        selectedValue = selectedValue
                ),
                value = selectedValue
        )
    }

    // A null items list or an out-of-range position yields null, so nothing is sent or saved.
    selectedItem?.also {
        sendEvent(
                UpdateVendorDetails(
                        position = position,
                        item = it,
                        slag = slag,
                        vendorId = vendorId
                )
        )

        // save local copy
        items?.set(position, it)
    }
}
