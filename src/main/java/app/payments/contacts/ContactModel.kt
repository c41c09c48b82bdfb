package app.payments.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payments.model.VendorEditState

/**
 * The contact picked for a provider's template field, shared by its edit and the contact picker; [refresh] clears it
 * once the edit took it, so it is not handed over again.
 */
class ContactModel : ViewModel() {
    private val updates = MutableLiveData<VendorEditState?>()

    fun contactUpdates(): LiveData<VendorEditState?> = updates

    fun select(state: VendorEditState) {
        updates.value = state
    }

    fun refresh() {
        updates.value = null
    }
}
