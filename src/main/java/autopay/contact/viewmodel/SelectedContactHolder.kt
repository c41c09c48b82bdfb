/*
 * Keeps the latest contact choice in a LiveData that observers get through getSelection. select
 * stores a model, and clear resets the value to null.
 */
package autopay.contact.viewmodel

import app.autopay.contact.ContactSelectionSource
import app.autopay.contact.SelectContactModel
import androidx.lifecycle.MutableLiveData as C
import app.base.BaseViewModel

class SelectedContactHolder : BaseViewModel(), ContactSelectionSource {

    val selectedContactState = C<SelectContactModel?>()

    override fun getSelection(): androidx.lifecycle.LiveData<SelectContactModel?> = selectedContactState

    override fun select(contact: SelectContactModel) {
        selectedContactState.setValue(contact)
    }

    override fun clear() {
        selectedContactState.setValue(null)
    }
}
