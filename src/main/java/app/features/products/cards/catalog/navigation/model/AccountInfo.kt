package app.features.products.cards.catalog.navigation.model

import android.os.Parcelable
import app.catalog.errors.ProcessingStatus
import app.currency.model.Branch
import app.currency.model.Currency
import app.saving.proposals.SavingRate
import kotlinx.android.parcel.Parcelize

/**
 * The bank's offer for a new account: the branches that open one, the card types each branch
 * issues with it, the currencies of each branch and card type, and (for a savings account) the
 * accounts on offer with their rates.
 */
data class AccountInfo(
    val branches: List<Branch>,
    val accounts: List<AccountItem>,
    val currencies: List<Currency>,
    val rates: List<SavingRate> = emptyList()
)

/** A card type that a branch issues with the account. */
@Parcelize
data class AccountItem(val branchId: String, val cardType: String) : Parcelable

/** How the bank took the order to open the account: its status and the new account's number. */
data class CurrentResult(val status: ProcessingStatus, val text: String)
