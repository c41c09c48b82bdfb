/*
 * Parcelable description of one input field of an invoice form: type, code, labels, validation
 * regexp, order, default value and an optional dictionary. writeToParcel and
 * CREATOR.createFromParcel must agree field by field: the type travels as its enum name, booleans
 * as ints, and the nullable order and dictionary each get a presence int before their value.
 * VendorInvoiceInputForm writes and reads its field list through these two methods. equals and
 * hashCode cover all twelve properties.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.domain.FieldType

class VendorInvoiceInputFields(
    val type: FieldType,
    val code: String,
    val name: String?,
    val isEditable: Boolean,
    val isRequired: Boolean,
    val regexp: String?,
    val order: Int?,
    val defaultValue: String?,
    val placeholder: String?,
    val hint: String?,
    val errorHint: String?,
    val dictionary: VendorInvoiceListDictionaryModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Stored by name and restored with FieldType.valueOf, so the reading side must have a
            // constant with that exact name or valueOf throws IllegalArgumentException.
            writeString(type.name)
            writeString(code)
            // Nullable strings need no marker: writeString accepts null and readString returns it
            // as null.
            writeString(name)
            // Booleans go as 1 or 0 and come back as readInt() != 0.
            writeInt(if (isEditable) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(regexp)
            // Presence marker for the nullable Int: order 3 writes 1 then 3, while null writes
            // only 0, since writeInt cannot carry null.
            if (order != null) {
                writeInt(1)
                writeInt(order)
            } else {
                writeInt(0)
            }
            writeString(defaultValue)
            writeString(placeholder)
            writeString(hint)
            writeString(errorHint)
            // Same marker scheme; the dictionary's own data follows only when the marker is 1.
            if (dictionary != null) {
                writeInt(1)
                dictionary.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorInvoiceInputFields) return false

        if (type != other.type) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (isEditable != other.isEditable) return false
        if (isRequired != other.isRequired) return false
        if (regexp != other.regexp) return false
        if (order != other.order) return false
        if (defaultValue != other.defaultValue) return false
        if (placeholder != other.placeholder) return false
        if (hint != other.hint) return false
        if (errorHint != other.errorHint) return false
        if (dictionary != other.dictionary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (isEditable) 1 else 0)
        result = 31 * result + (if (isRequired) 1 else 0)
        result = 31 * result + (regexp?.hashCode() ?: 0)
        // A null order contributes 0, like the other nullable properties.
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (errorHint?.hashCode() ?: 0)
        result = 31 * result + (dictionary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VendorInvoiceInputFieldsModel(type=$type, code=$code, name=$name, isEditable=$isEditable, isRequired=$isRequired, regexp=$regexp, order=$order, defaultValue=$defaultValue, placeholder=$placeholder, hint=$hint, errorHint=$errorHint, dictionary=$dictionary)"
    }

    companion object CREATOR : Parcelable.Creator<VendorInvoiceInputFields> {
        override fun createFromParcel(parcel: Parcel): VendorInvoiceInputFields {
            return with(parcel) {
                VendorInvoiceInputFields(
                    type = FieldType.valueOf(readString()),
                    code = readString(),
                    name = readString(),
                    isEditable = readInt() != 0,
                    isRequired = readInt() != 0,
                    regexp = readString(),
                    order = if (readInt() != 0) readInt() else null,
                    defaultValue = readString(),
                    placeholder = readString(),
                    hint = readString(),
                    errorHint = readString(),
                    dictionary = if (readInt() != 0) VendorInvoiceListDictionaryModel.CREATOR.createFromParcel(parcel) else null
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size for array unparceling.
         */
        override fun newArray(size: Int): Array<VendorInvoiceInputFields?> {
            return arrayOfNulls(size)
        }
    }
}
