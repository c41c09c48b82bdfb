/*
 * Keeps the chosen contact and a payment id as observable LiveData for a screen. It exposes them
 * through ContactSelection and PaymentIdHolder, while the mutable holders stay private to this
 * class. clearContact publishes null, so observers must handle a missing contact.
 */
package app.contact.payment

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import vendor.payment.model.VendorContactModel

internal class ContactPaymentViewModel : BaseViewModel(),
    ContactSelection, PaymentIdHolder {

    private val contactLiveData = MutableLiveData<VendorContactModel>()
    private val paymentIdLiveData = MutableLiveData<String>()

    override val contact: MutableLiveData<VendorContactModel>
        get() = contactLiveData

    override val paymentId: MutableLiveData<String>
        get() = paymentIdLiveData

    override fun setContact(contact: VendorContactModel) {
        this.contactLiveData.value = contact
    }

    override fun setPaymentId(paymentId: String) {
        // Skips the write when the id is unchanged, so observers do not fire again for a repeated
        // id.
        if (this.paymentIdLiveData.value != paymentId) {
            this.paymentIdLiveData.value = paymentId
        }
    }

    override fun clearContact() {
        this.contactLiveData.value = null
    }

}
