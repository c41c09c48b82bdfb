package bank.mobile.app.core.stories.authorized.transfers.requisites.legal.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.cards.mapping.KeyboardVisibilityPopup
import app.fenbevik.common.domain.model.FenbeVikModel
import fenbevik.data.model.BankInfo
import fenbevik.navigation.SelectAccountNavigation
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.legal.view.TransferToLegalScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix

/** The views of the transfer to a legal entity's form, in the order the screen builds them. */
class ActionWrapper(
    val view: LinearLayout,
    val toolbar: NavigationToolBar,
    val template: TemplateDescriptionView,
    val accountSelector: AccountSelectorView,
    val divider: View,
    val selectedAccount: LinearLayout,
    val accountLogo: ImageView,
    val accountName: AppCompatTextView,
    val bikInfoButton: ImageView,
    val bikHeader: ComponentWithHeaderView<InputView>,
    val bikInput: InputView,
    val bikError: ErrorInfobox,
    val payeeHeader: ComponentWithHeaderView<CounterInputView>,
    val payeeInput: CounterInputView,
    val payeeAccHeader: ComponentWithHeaderView<InputView>,
    val payeeAccInput: InputView,
    val payeeAccError: ErrorInfobox,
    val uinHeader: ComponentWithHeaderView<InputView>,
    val uinInput: InputView,
    val payeeInnHeader: ComponentWithHeaderView<InputView>,
    val payeeInnInput: InputView,
    val kppHeader: ComponentWithHeaderView<InputView>,
    val payeeKppInput: InputView,
    val purposeHeader: ComponentWithHeaderView<CounterInputView>,
    val purposeInput: CounterInputView,
    val sumHeader: ComponentWithHeaderView<InputView>,
    val sumInput: InputView,
    val preloader: BankPreloaderView,
    val errorBox: ErrorInfobox,
    val changeAccount: AppCompatTextView,
    val submitButton: ButtonView,
    val hintText: AppCompatTextView,
    val switcher: ObnoTix
)

/** How one field looks: plain, with its [hint], typed in, focused, wrong ([message]) or emptied. */
sealed class InputState {
    object Default : InputState()
    data class Hint(val hint: String?) : InputState()
    data class Text(val hint: String?) : InputState()
    object Focused : InputState()
    data class Error(val message: String?) : InputState()
    object Clear : InputState()
}

/** A field of the form and the hint it shows once focused. */
sealed class FieldAction(val hint: String?) {
    class Bik(hint: String?) : FieldAction(hint)
    object Payee : FieldAction(null)
    class PayeeAcc(hint: String?) : FieldAction(hint)
    class Uin(hint: String?) : FieldAction(hint)
    class PayeeInn(hint: String?) : FieldAction(hint)
    class Kpp(hint: String?) : FieldAction(hint)
    object Purpose : FieldAction(null)
}

/** Whether the account's header shows the chosen account. */
enum class LoaderState { Hidden, Visible }

/** The sum's line under it: none, the bank's price ([Hint]) or why the sum cannot go ([Label]). */
sealed class CommissionCalculator {
    object Hidden : CommissionCalculator()
    object Shown : CommissionCalculator()
    data class Hint(val hint: String?) : CommissionCalculator()
    data class Label(val hint: String?) : CommissionCalculator()
}

/** The texts the form is filled with (from a template); an empty one leaves its field as it is. */
data class FieldTexts(
    val bik: String?, val payee: String?, val payeeAcc: String?, val uin: String?,
    val payeeInn: String?, val payeeKpp: String?, val purpose: String?, val sum: String?
)

/** The payee bank's details, as its dialog shows them. */
data class BankDialogInfo(val fullName: String?, val primaryDetail: String?, val secondaryDetail: String?, val description: String?)

/** What the form does once. */
sealed class ScreenEvent {
    object None : ScreenEvent()
    object Clear : ScreenEvent()
    object ShowFields : ScreenEvent()
    object ResetFields : ScreenEvent()
    data class ShowDialog(val info: BankDialogInfo) : ScreenEvent()
    object ClearAccount : ScreenEvent()
    object ShowSecondary : ScreenEvent()
    object HideSecondary : ScreenEvent()
    object ShowPrimary : ScreenEvent()
    object HidePrimary : ScreenEvent()
    object ShowRightButton : ScreenEvent()
    object HideRightButton : ScreenEvent()
    data class SetTexts(val texts: FieldTexts) : ScreenEvent()
}

/** The form's state: the account's header, the one-off [event] and each field's look. */
data class ScreenState(
    val loader: LoaderState = LoaderState.Hidden,
    val event: ScreenEvent = ScreenEvent.None,
    val bikField: InputState = InputState.Default,
    val payeeState: InputState = InputState.Default,
    val payeeAccState: InputState = InputState.Default,
    val uinState: InputState = InputState.Default,
    val payeeInnState: InputState = InputState.Default,
    val payeeKppState: InputState = InputState.Default,
    val purposeState: InputState = InputState.Default,
    val sumState: CommissionCalculator = CommissionCalculator.Hidden
)

/** The bank's check of the transfer: none, under way, failed, priced, sent on, failed for good, or to be sent again. */
sealed class ScreenStatus {
    object Idle : ScreenStatus()
    object Loading : ScreenStatus()
    data class Error(val message: String?) : ScreenStatus()
    data class Hint(val hint: String?) : ScreenStatus()
    object Done : ScreenStatus()
    data class Fail(val error: String?) : ScreenStatus()
    data class Retry(val data: FenbeVikModel) : ScreenStatus()
    object Reload : ScreenStatus()
}

/** The payee's bank found by its BIC ([Loaded]), not found ([Hidden]), or dropped with its BIC ([Cleared]). */
sealed class BankLogoEvent {
    object Hidden : BankLogoEvent()
    data class Loaded(val bank: BankInfo) : BankLogoEvent()
    object Cleared : BankLogoEvent()
}

/** The priced transfer: sent on to its confirmation ([Confirmed]), dropped, or nothing to do. */
sealed class ConfirmAction {
    object Ignored : ConfirmAction()
    data class Confirmed(val data: FenbeVikModel) : ConfirmAction()
    object Cancelled : ConfirmAction()
}

class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

class BackClickListener(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() = screen.model.exit()
}

class AccountSelectClickListener(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() = SelectAccountNavigation(screen.findNavController())
}

class BikInfoClickListener(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() = screen.model.onBankInfoClicked()
}

class ChangeAccountClick(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() = screen.model.checkAmount()
}

class SubmitClickListener(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() = screen.model.onSubmit()
}

/** The sum's arrow: the bank checks and prices the transfer. */
class RightClickHandler(private val screen: TransferToLegalScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.checkAmount()
}

class BikWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onBikChanged(text?.toString().orEmpty())
}

class PayeeWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(payee = text?.toString().orEmpty()) }
}

class PayeeAccWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(payeeAcc = text?.toString().orEmpty()) }
}

class UinWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(uin = text?.toString().orEmpty()) }
}

/** The payee's INN. */
class ActivityWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(payeeInn = text?.toString().orEmpty()) }
}

/** The payee's KPP. */
class PaymentCardMapper(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(payeeKpp = text?.toString().orEmpty()) }
}

class PurposeWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(purpose = text?.toString().orEmpty()) }
}

class SumWatcher(private val screen: TransferToLegalScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onFieldChanged { copy(sum = text?.toString().orEmpty()) }
}

/** A focused text field is the switcher's step [index] and shows its field's hint. */
class InputFocusListener(
    private val screen: TransferToLegalScreen,
    private val view: InputView,
    private val field: FieldAction,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) {
            screen.holder.switcher.currentCount = index
            field.hint?.let { view.setHint(it) }
        }
        view.setHintVisible(focused && field.hint != null)
    }
}

class CounterFocusListener(private val screen: TransferToLegalScreen, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) screen.holder.switcher.currentCount = index
    }
}

/** The sum is the switcher's last step. */
class FocusHandler(private val screen: TransferToLegalScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) screen.holder.switcher.currentCount = screen.holder.switcher.maxCount
    }
}

/** The switcher's previous and next move the focus to the field of step [count] while the UIN is hidden. */
class CountChangedListener(private val screen: TransferToLegalScreen) : (Int, Int) -> Unit {
    override fun invoke(count: Int, lastCount: Int) {
        with(screen.holder) {
            when (count) {
                1 -> bikInput.requestInputFocus()
                2 -> payeeInput.focusInput()
                3 -> payeeAccInput.requestInputFocus()
                4 -> payeeInnInput.requestInputFocus()
                5 -> payeeKppInput.requestInputFocus()
                6 -> purposeInput.focusInput()
                else -> sumInput.requestInputFocus()
            }
        }
    }
}

/** The same with the UIN shown as step 4. */
class UinCountChangedListener(private val screen: TransferToLegalScreen) : (Int, Int) -> Unit {
    override fun invoke(count: Int, lastCount: Int) {
        with(screen.holder) {
            when (count) {
                1 -> bikInput.requestInputFocus()
                2 -> payeeInput.focusInput()
                3 -> payeeAccInput.requestInputFocus()
                4 -> uinInput.requestInputFocus()
                5 -> payeeInnInput.requestInputFocus()
                6 -> payeeKppInput.requestInputFocus()
                7 -> purposeInput.focusInput()
                else -> sumInput.requestInputFocus()
            }
        }
    }
}

class CountFinishedListener(private val screen: TransferToLegalScreen) : () -> Unit {
    override fun invoke() {
        screen.activity?.let { hideKeyboard(it) }
    }
}

/** The field switcher shows while the keyboard does. */
class KeyboardListener(private val screen: TransferToLegalScreen) : KeyboardVisibilityPopup.KeyboardVisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        screen.holder.switcher.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

class ModelStateObserver(private val screen: TransferToLegalScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.handleState(value)
}

class TransactionObserver(private val screen: TransferToLegalScreen) : Observer<BankLogoEvent> {
    override fun onChanged(value: BankLogoEvent) = screen.handleBankEvent(value)
}

class ErrorObserver(private val screen: TransferToLegalScreen) : Observer<ScreenStatus> {
    override fun onChanged(value: ScreenStatus) = screen.handleStatus(value)
}

class DoneObserver(private val screen: TransferToLegalScreen) : Observer<ConfirmAction> {
    override fun onChanged(value: ConfirmAction) = screen.handleEvent(value)
}

class AccountObserver(private val screen: TransferToLegalScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = screen.handleAccountSelection(value)
}
