package app.address.select

import app.base.BaseViewModel
import b.q.C

/**
 * Written by AddressSelectViewModel just before it navigates back with PopBackStackAction.
 */
class SharedAddressViewModel : BaseViewModel() {

    val addressLiveData = C<String>()

    fun setAddress(address: String) {
        addressLiveData.b(address)
    }
}
