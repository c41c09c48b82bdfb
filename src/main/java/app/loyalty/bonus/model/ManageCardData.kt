package app.loyalty.bonus.model

import android.os.Parcelable
import app.loyalty.manage.model.CardOperationType
import kotlinx.android.parcel.Parcelize

/**
 * What the card's program screen is opened for: the card ([cardId]) and its loyalty id
 * ([packageUid]) in the cashback program or not, the [operationType], and the program whose card
 * or program a change moves (the loyalty id unless given).
 */
@Parcelize
data class ManageCardData(
    val cardId: String? = null,
    val packageUid: String? = null,
    val cashback: Boolean = true,
    val operationType: CardOperationType = CardOperationType.ACTIVATE,
    val operationRef: String? = packageUid
) : Parcelable {
    val type get() = operationType
}
