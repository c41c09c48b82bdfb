package mobile.banking.client.android.card.scan.result

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The card number a scan read. */
@Parcelize
data class CardScanResult(val cardNumber: String) : Parcelable
