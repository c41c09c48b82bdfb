package app.catalog.model

import android.os.Parcelable
import app.currency.model.Branch
import app.currency.model.Currency
import app.features.products.cards.catalog.navigation.model.AccountItem
import kotlinx.android.parcel.Parcelize

/**
 * The order to open an account as the confirm screen shows it: the bank's issue id, the branch
 * (and whether it was the only one), the currency and the card type chosen.
 */
@Parcelize
data class ConfirmRequest(
    val issueId: String?,
    val branch: Branch,
    val isBranchPresent: Boolean,
    val currency: Currency,
    val account: AccountItem
) : Parcelable
