/*
 * Carries a loyalty id, a card id and a loyalty program through a Parcel, storing the program by
 * its enum name.
 */
package app.loyalty.bonus.model

import android.os.Parcel
import android.os.Parcelable
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgram

data class DeactivateProgram(
    val loyaltyId: String,
    val cardId: String,
    val program: LoyaltyProgram
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(loyaltyId)
        parcel.writeString(cardId)
        // Only the name is written, and the creator rebuilds the program with
        // LoyaltyProgram.valueOf, so the name must match a constant when it is read back.
        parcel.writeString(program.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeactivateProgram> = DeactivateProgramCreator()
    }

    class DeactivateProgramCreator : Parcelable.Creator<DeactivateProgram> {
        override fun createFromParcel(source: Parcel): DeactivateProgram {
            // Arguments are read in write order: loyalty id, card id, program name.
            return DeactivateProgram(
                source.readString()!!,
                source.readString()!!,
                LoyaltyProgram.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeactivateProgram?> {
            return arrayOfNulls(size)
        }
    }
}
