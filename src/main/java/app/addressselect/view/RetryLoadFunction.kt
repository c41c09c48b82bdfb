/*
 * Function wrapper that asks the view model to load the address suggestions again.
 */
package app.addressselect.view

import app.address.select.AddressSelectViewModel

class RetryLoadFunction(
    private val viewModel: AddressSelectViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.retryLoadSuggestions()
    }

}
