/*
 * Holds a branch's id and name as a Parcelable value, with equality and hash taken over both
 * fields. BranchCreator rebuilds a branch by reading the two strings in the same order that
 * writeToParcel writes them.
 */
package app.currency.model

import android.os.Parcel
import android.os.Parcelable

class Branch(val id: String, val name: String) : Parcelable {

    /** [id], under the name the current account screens read it by. */
    val branchId: String get() = id

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Branch(id=$id, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Branch) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Branch> = BranchCreator()
    }

    class BranchCreator : Parcelable.Creator<Branch> {
        /**
         * The reading order must match writeToParcel: id first, then name. Because of the !!, a
         * parcel with a null string in either slot fails with NullPointerException.
         */
        override fun createFromParcel(source: Parcel): Branch = Branch(source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<out Branch?> = arrayOfNulls(size)
    }

}
