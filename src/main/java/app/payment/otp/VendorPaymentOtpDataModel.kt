/*
 * Holds the data the payment code screen needs and makes it Parcelable so it can travel in a
 * Bundle. writeToParcel writes the eleven fields in constructor order, and
 * CREATOR.createFromParcel reads them back in the same order. The two must therefore always change
 * together, or every later field is read from the wrong slot.
 */
package app.payment.otp

import android.os.Parcel
import android.os.Parcelable
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

data class VendorPaymentOtpDataModel(val timeout: Int,
                                     val paymentId: String,
                                     val productId: String?,
                                     val amountWithCurrency: String,
                                     val phoneExpanded: String?,
                                     val phone: String,
                                     val password: String?,
                                     val successPlaceholder: String,
                                     val paymentSystem: PaymentSystem?,
                                     val cardNumber: String?,
                                     val expirationDate: String?) : Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeout)
        parcel.writeString(paymentId)
        parcel.writeString(productId)
        parcel.writeString(amountWithCurrency)
        parcel.writeString(phoneExpanded)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeString(successPlaceholder)
        // The nullable enum is written as a presence flag followed by its name. A null writes only
        // 0, so the next value read is cardNumber. A value writes 1 and then its name.
        parcel.writeInt(if (paymentSystem != null) 1 else 0)
        if (paymentSystem != null) {
            parcel.writeString(paymentSystem.name)
        }
        parcel.writeString(cardNumber)
        parcel.writeString(expirationDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VendorPaymentOtpDataModel> {
            // The non-null fields are read with !!, which holds because writeToParcel writes their
            // non-null values. PaymentSystem.valueOf throws if the stored name matches no
            // constant.
            override fun createFromParcel(source: Parcel) = VendorPaymentOtpDataModel(
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    if (source.readInt() != 0) PaymentSystem.valueOf(source.readString()!!) else null,
                    source.readString(),
                    source.readString())

            // Returns an array of nulls of the requested size, for Parcel to fill.
            override fun newArray(size: Int) = arrayOfNulls<VendorPaymentOtpDataModel>(size)
        }
    }
}
