package app.address.select

import app.config.presentation.BaseViewModel
import androidx.lifecycle.MutableLiveData as C

/**
 * Written by AddressSelectViewModel just before it navigates back with PopBackStackAction.
 */
class SharedAddressViewModel : BaseViewModel() {

    val addressLiveData = C<String>()

    fun setAddress(address: String) {
        addressLiveData.setValue(address)
    }
}
