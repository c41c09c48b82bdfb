package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.cards.mapping.ActivityWatcher
import com.bumptech.glide.RequestManager
import fenbevik.navigation.SelectAccountNavigation
import fenbevik.navigation.state.ValidationState
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.fields.view.FieldRule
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

/** The views of the transfer's form. */
class TransferToPrivateScreenHolder(
    val view: LinearLayout,
    val toolbar: NavigationToolBar,
    val templateDescription: TemplateDescriptionView,
    val accountSelector: AccountSelectorView,
    val divider: View,
    val bankLayout: LinearLayout,
    val bankIcon: ImageView,
    val bankName: AppCompatTextView,
    val bankInfoIcon: ImageView,
    val bikHeader: ComponentWithHeaderView<InputView>,
    val bikInput: InputView,
    val bikError: ErrorInfobox,
    val payeeHeader: ComponentWithHeaderView<CounterInputView>,
    val payeeInput: CounterInputView,
    val payeeAccHeader: ComponentWithHeaderView<InputView>,
    val payeeAccInput: InputView,
    val payeeAccError: ErrorInfobox,
    val purposeHeader: ComponentWithHeaderView<CounterInputView>,
    val purposeInput: CounterInputView,
    val amountHeader: ComponentWithHeaderView<InputView>,
    val amountInput: InputView,
    val preloader: BankPreloaderView,
    val errorInfobox: ErrorInfobox,
    val retryText: AppCompatTextView,
    val nextButton: ButtonView,
    val descriptionText: AppCompatTextView,
    val obnoTix: ObnoTix
)

/** A multi-line text field takes line breaks; a single-line one moves on to the next field. */
fun configureInput(input: EditText, singleLine: Boolean) {
    input.isSingleLine = singleLine
    input.imeOptions = if (singleLine) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_NONE
    if (!singleLine) input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
}

/** Loads the image at [url] with [glide], showing [placeholder] until it comes. */
fun ImageView.loadImage(url: String?, glide: RequestManager, placeholder: Int) {
    glide.load(url).placeholder(placeholder).into(this)
}

/** The payee bank's details, as its dialog shows them. */
class BikInfoDialog(val view: View)

fun createBikInfoDialog(inflater: LayoutInflater, header: String?, name: String?, bik: String?, corrAccount: String?, city: String?) =
    BikInfoDialog(LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        listOf(header, name, bik, corrAccount, city).forEach { addView(TextView(context).apply { text = it }) }
    })

/** Shows [view] in a dialog [height] pixels high. */
fun showDialog(context: Context, view: View, height: Int) {
    Dialog(context).apply {
        setContentView(view)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        show()
    }
}

class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

class BackClickListener(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() = screen.model.exit()
}

class AccountClickAction(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() = SelectAccountNavigation(screen.findNavController())
}

class InfoClickHandler(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() = screen.model.onBankInfoClicked()
}

class RetryClickAction(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() = screen.model.checkAmount()
}

class ButtonClick(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() = screen.model.onNextClicked()
}

/** The amount's arrow: the bank checks and prices the transfer. */
class RightClickListener(private val screen: TransferToPrivateScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.checkAmount()
}

class BikTextChangedListener(private val screen: TransferToPrivateScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onBikChanged(text?.toString().orEmpty())
}

class PayeeTextChangedListener(private val screen: TransferToPrivateScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onPayeeChanged(text?.toString().orEmpty())
}

class PayeeAccTextChangedListener(private val screen: TransferToPrivateScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onPayeeAccountChanged(text?.toString().orEmpty())
}

class PurposeTextChangedListener(private val screen: TransferToPrivateScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onPurposeChanged(text?.toString().orEmpty())
}

class TextChangeListener(private val screen: TransferToPrivateScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onAmountChanged(text?.toString().orEmpty())
}

/** A focused text field is the switcher's current step and shows its rule's hint. */
class InputFocusListener(
    private val screen: TransferToPrivateScreen,
    private val view: InputView,
    private val rule: FieldRule,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) {
            screen.holder.obnoTix.currentCount = index
            rule.hint?.let { view.setHint(it) }
        }
        view.setHintVisible(focused && rule.hint != null)
    }
}

class CounterFocusListener(private val screen: TransferToPrivateScreen, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) screen.holder.obnoTix.currentCount = index
    }
}

class AmountFocusListener(private val screen: TransferToPrivateScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        if (focused) screen.holder.obnoTix.currentCount = screen.holder.obnoTix.maxCount
    }
}

/** The switcher's previous and next move the focus to the field of step [count]. */
class CountChangedListener(private val screen: TransferToPrivateScreen) : (Int, Int) -> Unit {
    override fun invoke(count: Int, lastCount: Int) {
        with(screen.holder) {
            when (count) {
                1 -> bikInput.requestInputFocus()
                2 -> payeeInput.focusInput()
                3 -> payeeAccInput.requestInputFocus()
                4 -> purposeInput.focusInput()
                else -> amountInput.requestInputFocus()
            }
        }
    }
}

class CountFinishedListener(private val screen: TransferToPrivateScreen) : () -> Unit {
    override fun invoke() {
        screen.activity?.let { hideKeyboard(it) }
    }
}

/** The field switcher shows while the keyboard does. */
class KeyboardVisibilityListener(private val screen: TransferToPrivateScreen) : ActivityWatcher.DelayedCallback {
    override fun onShow(p1: Int) {
        screen.holder.obnoTix.visibility = View.VISIBLE
    }

    override fun onDismiss() {
        screen.holder.obnoTix.visibility = View.GONE
    }
}

class StateObserver(private val screen: TransferToPrivateScreen) : Observer<TransferToPrivateState> {
    override fun onChanged(value: TransferToPrivateState) = screen.renderState(value)
}

class BankStateObserver(private val screen: TransferToPrivateScreen) : Observer<BankState> {
    override fun onChanged(value: BankState) = screen.renderBankState(value)
}

class ValidationStateObserver(private val screen: TransferToPrivateScreen) : Observer<ValidationState> {
    override fun onChanged(value: ValidationState) = screen.renderValidation(value)
}

class ConfirmationStateObserver(private val screen: TransferToPrivateScreen) : Observer<ConfirmationState> {
    override fun onChanged(value: ConfirmationState) = screen.renderConfirmation(value)
}

class AccountObserver(private val screen: TransferToPrivateScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = screen.renderAccountSelection(value)
}
