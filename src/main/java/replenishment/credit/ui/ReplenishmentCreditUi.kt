package replenishment.credit.ui

import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.bank.client.core.features.authorized.common.transfer.presentation.input.AmountWatcher
import app.bank.client.core.features.authorized.credit.replenishment.ui.ButtonState
import app.bank.client.core.features.authorized.credit.replenishment.ui.InputState
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmStateKind
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditScreen
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** Whether the account paid from is chosen. */
sealed class CardFieldState {
    object Empty : CardFieldState()
    object Selected : CardFieldState()
}

/** The amount's field: hidden until the payee is known, with its [hint], typed, focused or locked. */
sealed class AmountFieldState {
    object Hidden : AmountFieldState()
    data class Hint(val hint: String) : AmountFieldState()
    data class Placeholder(val hint: String) : AmountFieldState()
    data class Typed(val hint: String, private val value: Boolean) : AmountFieldState() {
        fun hasValue() = value
    }
    object Focused : AmountFieldState()
    object Disabled : AmountFieldState()
}

/** The request under way: none, the form's loader, the fullscreen one, or its error. */
sealed class LoaderState {
    object Hidden : LoaderState()
    object Shown : LoaderState()
    object Fullscreen : LoaderState()
    data class Error(val message: String) : LoaderState()
}

/** What the check of another person's number brings: under way, the way of repayment known, the payee, not found, failed. */
sealed class CreditUiEvent {
    object Loading : CreditUiEvent()
    object Checked : CreditUiEvent()
    data class Success(val name: String, val summary: String, val disabled: Boolean) : CreditUiEvent()
    data class Error(val message: String) : CreditUiEvent()
    object Failure : CreditUiEvent()
}

/** The top-up's screens as they are drawn: the form's fields and the confirmation's step ([kind]). */
data class ScreenState(
    val inputState: InputState,
    val amountState: AmountFieldState,
    val cardState: CardFieldState = CardFieldState.Empty,
    val loaderState: LoaderState = LoaderState.Hidden,
    val buttonState: ButtonState = ButtonState.Unavailable,
    val kind: ConfirmStateKind = ConfirmStateKind.Idle
)

/** The views of the top-up form. */
class ReplenishmentCreditHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val accountSelector: AccountSelectorView,
    val fullAmountContainer: View,
    val primaryHeader: ComponentWithHeaderView<View>,
    val cardInput: InputView,
    val cardLoader: BankPreloaderView,
    val secondaryHeader: ComponentWithHeaderView<View>,
    val amountInput: InputView,
    val loader: BankPreloaderView,
    val errorView: ErrorInfobox,
    val actionLink: TextView,
    val infoBlock: View,
    val hintView: View,
    private val content: View,
    val continueButton: ButtonView,
    val footerText: TextView
) {
    fun contentView() = content
}

/** The top-up's params, as the credit's page opened it. */
class ReplenishmentViewModelFactory(private val screen: ReplenishmentCreditScreen) : () -> ScheduleParams {
    override fun invoke(): ScheduleParams = screen.requireArguments().getParcelable("open_params_replenishment_credit")!!
}

object WatcherFactory : () -> AmountWatcher {
    override fun invoke() = AmountWatcher()
}

class BackButtonListener(private val screen: ReplenishmentCreditScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().popBackStack()
    }
}

class BackPressedCallback(private val screen: ReplenishmentCreditScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        screen.findNavController().popBackStack()
    }
}

class AmountTextWatcher(private val screen: ReplenishmentCreditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setAmountText(text?.toString().orEmpty())
}

/** The number of another person's card or contract as it is typed. */
class HeaderTextWatcher(private val screen: ReplenishmentCreditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setNumber(text?.toString().orEmpty())
}

/** The error's link repeats the request that failed. */
class RetryClickListener(private val screen: ReplenishmentCreditScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.retry()
}

class ButtonClickListener(private val screen: ReplenishmentCreditScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.onContinue()
}

class RightClickListener(private val screen: ReplenishmentCreditScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.clearNumber()
}

class AmountRightClickListener(private val screen: ReplenishmentCreditScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.clearAmount()
}

class FocusChangeListener(private val screen: ReplenishmentCreditScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = screen.model.focusAmount(focused)
}

/** The accounts the top-up may be paid from. */
class AccountClickListener(private val screen: ReplenishmentCreditScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.findNavController().navigate(R.id.replenishment_credit_select_account_screen)
}

class ScreenStateObserver(private val screen: ReplenishmentCreditScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.renderState(value)
}

class AccountObserver(private val screen: ReplenishmentCreditScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = screen.handleAccountSelection(value)
}
