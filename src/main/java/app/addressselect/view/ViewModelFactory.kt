/*
 * Single shared factory object, yet every call returns a new SharedAddressViewModel.
 */
package app.addressselect.view

import app.address.select.SharedAddressViewModel

object ViewModelFactory : () -> SharedAddressViewModel {

    override fun invoke(): SharedAddressViewModel = SharedAddressViewModel()

}
