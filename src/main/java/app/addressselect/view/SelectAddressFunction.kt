/*
 * Hands the address chosen from the suggestions to the view model's selection handler.
 */
package app.addressselect.view

import app.address.select.AddressSelectViewModel

class SelectAddressFunction(
    private val viewModel: AddressSelectViewModel
) : (String) -> Unit {

    override fun invoke(address: String) {
        viewModel.onAddressSelected(address)
    }
}
