package app.banking.client.core.stories.authorized.transfers.autopay.domain.model.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.autopay.contact.ContactSelectionSource
import app.autopay.contact.SelectContactModel

/** The contact picked on the contact screen, as the create screen receives it: only a picked one. */
class ContactSelectionViewModel(source: ContactSelectionSource) {

    val contactResultEvent: LiveData<SelectContactModel> = MediatorLiveData<SelectContactModel>().apply {
        addSource(source.getSelection()) { if (it != null) value = it }
    }
}
