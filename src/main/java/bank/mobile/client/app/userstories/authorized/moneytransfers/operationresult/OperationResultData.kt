package bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/** What the operation result screen shows: an icon, a header, a message and its button's title. */
@Parcelize
data class OperationResultData(
    @DrawableRes val icon: Int,
    val header: String?,
    val message: String?,
    val buttonTitle: String?,
    val hasButton: Boolean
) : Parcelable
