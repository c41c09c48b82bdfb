/*
 * Parcelable step of a multi-step invoice input form: whether it is final, the current and next
 * step names, an optional default amount and an optional list of input fields. The list is written
 * as a presence int, a count, and then each field through its own writeToParcel; createFromParcel
 * reads the same layout back into an ArrayList. VendorInvoiceData embeds a form by calling these
 * two methods directly. equals and hashCode cover all five properties, and inputFields compares as
 * a list, element by element in order.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class VendorInvoiceInputForm(
    val isFinalStep: Boolean,
    val currentStep: String,
    val nextStep: String?,
    val defaultAmount: BigDecimal?,
    val inputFields: List<VendorInvoiceInputFields>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isFinalStep) 1 else 0)
            writeString(currentStep)
            writeString(nextStep)
            // The amount goes through Java serialization; a null amount is written as null and
            // read back as null, then cast to BigDecimal?.
            writeSerializable(defaultAmount)
            // Two fields write 1, 2 and then both field records; a null list writes only 0. An
            // empty list writes 1, 0 and comes back empty rather than null.
            if (inputFields != null) {
                writeInt(1)
                writeInt(inputFields.size)
                for (fieldsModel in inputFields) {
                    fieldsModel.writeToParcel(parcel, 0);
                }
            } else {
                writeInt(0)
            }
        }
    }

    override fun toString(): String {
        return "VendorInvoiceInputFormModel(isFinalStep=$isFinalStep, currentStep=$currentStep, nextStep=$nextStep, defaultAmount=$defaultAmount, inputFields=$inputFields)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorInvoiceInputForm) return false

        if (isFinalStep != other.isFinalStep) return false
        if (currentStep != other.currentStep) return false
        if (nextStep != other.nextStep) return false
        // BigDecimal equals is scale-sensitive, so default amounts 5 and 5.00 make two forms
        // unequal.
        if (defaultAmount != other.defaultAmount) return false
        if (inputFields != other.inputFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isFinalStep) 1 else 0
        result = 31 * result + currentStep.hashCode()
        result = 31 * result + (nextStep?.hashCode() ?: 0)
        result = 31 * result + (defaultAmount?.hashCode() ?: 0)
        // List hashCode depends on element order and each field's hashCode, consistent with the
        // list comparison in equals.
        result = 31 * result + (inputFields?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<VendorInvoiceInputForm> {
        override fun createFromParcel(parcel: Parcel): VendorInvoiceInputForm {
            return with(parcel) {
                VendorInvoiceInputForm(
                    isFinalStep = readInt() != 0,
                    currentStep = readString()!!,
                    nextStep = readString(),
                    defaultAmount = readSerializable() as BigDecimal?,
                    inputFields = if (readInt() != 0) {
                        // The count is read only after a non-zero marker and presizes the list.
                        val size = readInt();
                        val inputFieldsModels =
                            ArrayList<VendorInvoiceInputFields>(size);
                        // Reads exactly size field records, consuming the parcel in the same order
                        // writeToParcel produced them.
                        for (i in 0 until size) {
                            val inputFieldsModel =
                                VendorInvoiceInputFields.CREATOR.createFromParcel(
                                    parcel
                                );
                            inputFieldsModels.add(inputFieldsModel);
                        }

                        inputFieldsModels;
                    } else {
                        null
                    }
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<VendorInvoiceInputForm?> {
            return arrayOfNulls(size)
        }
    }
}
