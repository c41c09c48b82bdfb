package app.address.select

import androidx.lifecycle.MutableLiveData as C
import app.base.BaseViewModel

/**
 * Written by AddressSelectViewModel just before it navigates back with PopBackStackAction.
 */
class SharedAddressViewModel : BaseViewModel() {

    val addressLiveData = C<String>()

    fun setAddress(address: String) {
        addressLiveData.setValue(address)
    }
}
