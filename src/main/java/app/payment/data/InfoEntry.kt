package app.payment.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One field of a payment as its confirmation lists it: a header above its text. */
@Parcelize
data class InfoEntry(val header: String?, val text: String?) : Parcelable
