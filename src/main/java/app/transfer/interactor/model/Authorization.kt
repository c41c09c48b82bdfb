package app.transfer.interactor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The authorization the bank asks for before it executes a payment: its id, method, the phone the code goes to and the seconds it is valid. */
@Parcelize
data class Authorization(val id: String?, val method: String?, val phone: String?, val timeout: Int? = null) : Parcelable
