package app.mobile.core.android.stories.authorized.catalog.saving.presentation.view

import app.currency.model.Currency
import app.saving.proposals.SavingRate
import app.ui.branch.model.BranchItem

/** What the savings account screen shows: its status, the branch, currencies, accounts and footer. */
data class SavingState(
    val status: SavingStatus = SavingStatus.Idle,
    private val branchesState: BranchesState = BranchesState.Hidden,
    private val currenciesState: CurrenciesState = CurrenciesState.Hidden,
    private val typesState: TypesState = TypesState.Hidden,
    val footer: FooterState = FooterState.Hidden
) {
    fun branches() = branchesState
    fun currencies() = currenciesState
    fun types() = typesState
}

/** The screen's one-off status; once played the screen returns to [Idle]. */
abstract class SavingStatus {
    object Idle : SavingStatus()
    /** Waiting for the bank, with a text. */
    class Error(val message: String) : SavingStatus()
    class Cancelled(val title: String, val description: String) : SavingStatus()
    class OpenFailed(val canRetry: Boolean) : SavingStatus()
    object Content : SavingStatus()
    object Loading : SavingStatus()
}

sealed class BranchesState {
    object Hidden : BranchesState()
    class Shown(val branch: BranchItem) : BranchesState()
}

sealed class CurrenciesState {
    object Hidden : CurrenciesState()
    class Shown(val currencies: List<Currency>) : CurrenciesState()
}

sealed class TypesState {
    object Hidden : TypesState()
    class Shown(val types: List<SavingRate>) : TypesState()
}

enum class FooterState { Hidden, Shown }
