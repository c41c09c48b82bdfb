/*
 * Shares the chosen address through LiveData; setValue requires calling setAddress on the main
 * thread.
 */
package app.address.select

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class SharedAddressViewModel : BaseViewModel() {

    val addressLiveData = MutableLiveData<String>()

    fun setAddress(address: String) {
        addressLiveData.setValue(address)
    }
}
