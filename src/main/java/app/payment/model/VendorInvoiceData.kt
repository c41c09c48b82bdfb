/*
 * Parcelable invoice record holding an id, idempotence key, created and updated dates and its
 * input form. writeToParcel writes the four strings and then has the form write itself; CREATOR
 * reads them back in exactly that order, so a change to one side must be mirrored on the other.
 * equals and hashCode cover all five properties, comparing the form through its own equals.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

class VendorInvoiceData(
    val id: String,
    val idempotenceKey: String,
    val createdDate: String,
    val updatedDate: String,
    val inputForm: VendorInvoiceInputForm
) : Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(idempotenceKey)
            writeString(createdDate)
            writeString(updatedDate)
            // No presence marker is written since inputForm is non-null; the reader calls
            // VendorInvoiceInputForm.createFromParcel directly at the same position.
            inputForm.writeToParcel(parcel, 0)
        }
    }

    override fun toString(): String {
        return "VendorInvoiceDataModel(id=$id, idempotenceKey=$idempotenceKey, createdDate=$createdDate, updatedDate=$updatedDate, inputForm=$inputForm)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorInvoiceData) return false

        if (id != other.id) return false
        if (idempotenceKey != other.idempotenceKey) return false
        if (createdDate != other.createdDate) return false
        if (updatedDate != other.updatedDate) return false
        if (inputForm != other.inputForm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + idempotenceKey.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + updatedDate.hashCode()
        result = 31 * result + inputForm.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<VendorInvoiceData> {
        override fun createFromParcel(parcel: Parcel): VendorInvoiceData {
            return with(parcel) {
                // Named arguments are evaluated in the order written, so the four readString calls
                // consume the strings in write order before the form is read.
                VendorInvoiceData(
                    id = readString(),
                    idempotenceKey = readString(),
                    createdDate = readString(),
                    updatedDate = readString(),
                    inputForm = VendorInvoiceInputForm.createFromParcel(parcel)
                )
            }
        }

        /**
         * Gives an array of nulls of the requested size, as Parcelable.Creator needs for
         * unparceling arrays.
         */
        override fun newArray(size: Int): Array<VendorInvoiceData?> {
            return arrayOfNulls(size)
        }
    }

}
