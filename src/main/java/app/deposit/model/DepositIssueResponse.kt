package app.deposit.model

import android.os.Parcelable
import app.deposit.model2.DepositStatus
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DepositIssueResponse(
    val issueId: String,
    val state: DepositStatus,
    val consentKBO: Boolean?
) : Parcelable
