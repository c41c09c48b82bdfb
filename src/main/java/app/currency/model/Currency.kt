/*
 * Carries one currency of a branch as a Parcelable value. writeToParcel writes its six fields in a
 * fixed order, and CurrencyCreator reads them back field by field in that same order. The nullable
 * symbol travels behind a flag int so that its absence survives the round trip, while cardType
 * relies on the parcel's own null string. equals and hashCode compare all six fields.
 */
package app.currency.model

import android.os.Parcel
import android.os.Parcelable

class Currency(
    val branchCode: String,
    val code: String,
    val cardType: String?,
    val symbol: Int?,
    val name: String,
    val fullName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(branchCode)
        writeString(code)
        writeString(cardType)
        // A flag of 1 before the value marks a present symbol, and a 0 on its own marks null. For
        // example, symbol 5 writes 1 then 5, while a null symbol writes just 0.
        if (symbol != null) {
            writeInt(1)
            writeInt(symbol)
        } else {
            writeInt(0)
        }
        writeString(name)
        writeString(fullName)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Currency(" +
                "branchCode=$branchCode, code=$code, cardType=$cardType" +
                ", symbol=$symbol, name=$name, fullName=$fullName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Currency) return false
        if (branchCode != other.branchCode) return false
        if (code != other.code) return false
        if (cardType != other.cardType) return false
        if (symbol != other.symbol) return false
        if (name != other.name) return false
        if (fullName != other.fullName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = branchCode.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + fullName.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()
    }

    class CurrencyCreator : Parcelable.Creator<Currency> {
        override fun createFromParcel(source: Parcel): Currency = Currency(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readString()!!,
            source.readString()!!
        )
        override fun newArray(size: Int): Array<out Currency?> = arrayOfNulls(size)
    }

}
