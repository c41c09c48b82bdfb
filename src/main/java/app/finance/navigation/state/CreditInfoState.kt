package app.finance.navigation.state

import app.finance.products.ui.items.ActionItem
import app.finance.products.ui.items.CreditCheck
import app.finance.products.ui.model.LinkItem
import app.finance.products.ui.model.SavingsItem
import app.source.model.ButtonParams

/**
 * What a product page (a credit, an account, a deposit or a savings account) shows: its title,
 * the product itself with the products tied to it, the account it is repaid from, its actions and
 * the dialogs over it. Each change is a [app.finance.navigation.CreditInfoUpdate] reduced from the
 * previous state.
 */
data class CreditInfoState(
    val title: TitleState = TitleState.UnknownTitle,
    val refreshState: RefreshState = RefreshState.EnabledState,
    val finance: FinanceState = FinanceState.Empty,
    val credits: CreditsState = CreditsState.Empty,
    val deposits: DepositsState = DepositsState.Empty,
    val savings: SavingsState = SavingsState.Empty,
    val repayment: RepaymentState = RepaymentState.Empty,
    val actions: ActionsState = ActionsState.EmptyActions,
    val dialog: DialogState = DialogState.Idle,
    val sheet: SheetState = SheetState.Idle,
    val status: ViewStatus = ViewStatus.Idle,
    val banner: BannerState = BannerState.Reset,
    val replenishState: ReplenishState = ReplenishState.Idle
)

/** The product pages share one state. */
typealias ProductInfoScreenState = CreditInfoState

sealed class TitleState {
    object UnknownTitle : TitleState()
    data class CreditDescription(val name: String?) : TitleState() {
        val text get() = name
        val description get() = name
    }
}

sealed class RefreshState {
    object EnabledState : RefreshState()
    object RefreshingState : RefreshState()
}

/** The product's own rows (an account with its cards). */
sealed class FinanceState {
    object Empty : FinanceState()
    data class Loaded(val items: List<app.finance.products.ui.items.LinkDetails>) : FinanceState()
}

sealed class CreditsState {
    object Empty : CreditsState()
    data class Loaded(val items: List<CreditCheck>) : CreditsState()
}

sealed class DepositsState {
    object Empty : DepositsState()
    data class Loaded(val items: List<ActionItem>) : DepositsState()
}

sealed class SavingsState {
    object Empty : SavingsState()
    data class Loaded(val items: List<SavingsItem>) : SavingsState()
}

/** The account a credit is repaid from. */
sealed class RepaymentState {
    object Empty : RepaymentState()
    data class Loaded(val items: LinkItem) : RepaymentState()
}

sealed class ActionsState {
    object EmptyActions : ActionsState()
    data class LoadedActions(val items: List<ButtonParams>) : ActionsState()
}

/** An error dialog, or the loader while a request runs. */
sealed class DialogState {
    object Idle : DialogState()
    object ShowLoader : DialogState()
    object HideLoader : DialogState()
    data class Message(val message: CharSequence, val repeatId: String?) : DialogState()
}

/** A message sheet (such as the one when a link cannot be loaded), or the loader. */
sealed class SheetState {
    object Idle : SheetState()
    object ShowLoader : SheetState()
    object HideLoader : SheetState()
    data class Sheet(val title: String, val message: String) : SheetState()
}

sealed class ViewStatus {
    object Idle : ViewStatus()
    object Loading : ViewStatus()
    object Loaded : ViewStatus()
    object ShowLoader : ViewStatus()
    object HideLoader : ViewStatus()
    data class ShowDialog(val message: String) : ViewStatus()
    data class ShowInfo(val message: String) : ViewStatus()
    data class Error(val message: String) : ViewStatus()
    data class Failed(val message: String) : ViewStatus()
}

sealed class BannerState {
    object Reset : BannerState()
}

/** A top-up of the credit: none under way. */
sealed class ReplenishState {
    object Idle : ReplenishState()
}
