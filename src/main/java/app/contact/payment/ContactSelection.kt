/*
 * Read access to the selected contact as LiveData, with calls to set or clear it.
 */
package app.contact.payment

import androidx.lifecycle.LiveData
import vendor.payment.model.VendorContactModel

interface ContactSelection {
    val contact: LiveData<VendorContactModel>
        get

    fun setContact(contact: VendorContactModel)

    fun clearContact()
}
