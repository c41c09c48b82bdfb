package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.LiveEvent
import app.payment.model.CardPresentationModel

/**
 * The phone number picked from the contacts for a provider's payment; it lives as long as the payment's graph.
 * The pick is handed over once: the step screen observes it anew on each state it shows.
 */
class ContactModel : ViewModel() {
    private val contact = LiveEvent<String>()

    fun selectedContact(): LiveData<String> = contact

    fun select(phone: String) {
        contact.value = phone
    }
}

/** The card a provider's payment is made from, once the user picked one; it lives as long as the payment's graph. */
class PaymentModel : ViewModel() {
    private val card = MutableLiveData<CardPresentationModel>()

    fun selectedCard(): LiveData<CardPresentationModel> = card

    fun select(model: CardPresentationModel) {
        card.value = model
    }
}
