package app.saving.proposals

import android.os.Parcelable
import app.currency.model.Branch
import app.currency.model.Currency
import kotlinx.android.parcel.Parcelize

/**
 * A savings account order the bank took, for the confirm screen: its id, the branch (and whether it
 * was the only one), the currency and the account with its rates.
 */
@Parcelize
data class ConfirmModel(
    val uuid: String,
    val branch: Branch,
    val singleBranch: Boolean,
    val currency: Currency,
    val rate: SavingRate
) : Parcelable
