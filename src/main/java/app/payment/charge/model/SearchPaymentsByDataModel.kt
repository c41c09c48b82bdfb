/*
 * Carries one charge, with its info rows, type, status, amounts, identifiers and dates, and writes
 * it into a Parcel by hand. writeToParcel and the nested creator must keep exactly the same field
 * order, because values are read back by position with no tags. Each nullable list or enum is
 * preceded by a 1/0 presence flag. BigDecimals go through Serializable. Nested rows use
 * SearchPaymentsInfoModel's own write method and CREATOR.
 */
package app.payment.charge.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import app.payments.uin.search.model.ChargeType
import app.payments.uin.search.model.PaymentStatus

data class SearchPaymentsByDataModel(
        val chargeAdditionalInfo: List<SearchPaymentsInfoModel>?,
        val chargeId: String,
        val chargeInfo: List<SearchPaymentsInfoModel>,
        val chargeType: ChargeType?,
        val discountAmount: BigDecimal?,
        val discountDate: String?,
        val status: PaymentStatus?,
        val uin: String?,
        val ipd: String?,
        val presentationDocNumber: String?,
        val unpaidAmount: BigDecimal?,
        val currency: String?,
        val chargeDate: String?,
        val presentationChargeDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reordering, adding or removing a write here without the same change in createFromParcel
     * shifts every later read and corrupts or crashes unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout is a 1/0 flag, then the size, then each row. A null list writes only the 0 flag,
        // so it differs from an empty list, which writes 1 and 0.
        if (chargeAdditionalInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(chargeAdditionalInfo.size)
            chargeAdditionalInfo.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(chargeId)
        // The non-null list has no presence flag, just the size followed by the rows.
        parcel.writeInt(chargeInfo.size)
        chargeInfo.forEach {
            it.writeToParcel(parcel, 0)
        }
        // Enums are stored by name, so renaming a constant breaks reading of parcels written
        // before the rename.
        if (chargeType != null) {
            parcel.writeInt(1)
            parcel.writeString(chargeType.name)
        } else {
            parcel.writeInt(0)
        }
        // writeSerializable accepts null, so the nullable amount needs no separate flag.
        parcel.writeSerializable(discountAmount)
        parcel.writeString(discountDate)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uin)
        parcel.writeString(ipd)
        parcel.writeString(presentationDocNumber)
        parcel.writeSerializable(unpaidAmount)
        parcel.writeString(currency)
        parcel.writeString(chargeDate)
        parcel.writeString(presentationChargeDate)
    }
    /**
     * Reads fields positionally in the order writeToParcel wrote them. Each argument below is
     * evaluated left to right, which keeps the reads in sequence.
     */
    class SearchPaymentsByDataModelCreator : Parcelable.Creator<SearchPaymentsByDataModel> {
        override fun newArray(size: Int): Array<SearchPaymentsByDataModel?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SearchPaymentsByDataModel = SearchPaymentsByDataModel(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<SearchPaymentsInfoModel>(size).apply {
                        repeat(size) {
                            add(SearchPaymentsInfoModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<SearchPaymentsInfoModel>(size).apply {
                        repeat(size) {
                            add(SearchPaymentsInfoModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() != 0) ChargeType.valueOf(parcel.readString()!!) else null,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                if (parcel.readInt() != 0) PaymentStatus.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPaymentsByDataModel> = SearchPaymentsByDataModelCreator()
    }
}
