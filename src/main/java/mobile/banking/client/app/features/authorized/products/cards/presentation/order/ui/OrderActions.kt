package mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.config.userstories.authorized.productstory.digitalcards.domain.model.CardDetails
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderScreenState
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.ShowAccounts
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.OpenCurrentAccountCommand
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view.DigitalCardOrderScreen
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ui.formatters.TextFormatter

/** A click that runs [action]. */
class ActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

/** The chosen account: opens the accounts' list to choose another. */
class AccountSelectorClickAction(private val selector: AccountSelectorView, private val screen: DigitalCardOrderScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.updateViewState(ShowAccounts())
}

/** The tariff's link under the order. */
class AccountLinkAction(private val screen: DigitalCardOrderScreen, private val details: CardDetails) : (View) -> Unit {
    override fun invoke(view: View) {
        details.tariffUrl?.let { screen.model.openUrl(screen.requireContext(), it) }
    }
}

/** The note on who gets the card: opens the tariff, as the link does. */
class InfoClickAction(private val screen: DigitalCardOrderScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.model.getOrder()?.details?.let { AccountLinkAction(screen, it).invoke(view) }
    }
}

/** Opens a current account, for a client with none to issue the card to. */
object OpenAccountAction : (View) -> Unit {
    override fun invoke(view: View) = OpenCurrentAccountCommand(view.findNavController())
}

class SubmitOrderAction(private val screen: DigitalCardOrderScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.submitOrder()
}

/** The toolbar's back: leaves the order. */
class BackButtonListener(private val screen: DigitalCardOrderScreen, private val view: View) : () -> Unit {
    override fun invoke() = screen.model.closeScreen()
}

/** The system back: leaves the order. */
class BackPressedCallback(private val screen: DigitalCardOrderScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.closeScreen()
}

/** An account chosen in the list, by its place. */
class SelectAccountListener(private val screen: DigitalCardOrderScreen) : (Int) -> Unit {
    override fun invoke(position: Int) {
        screen.model.updateViewState(ShowAccounts(close = true))
        screen.model.getOrder()?.accounts?.getOrNull(position)?.let { screen.model.setSelectedAccount(it.id) }
    }
}

/** The accounts' list closed: the order shows again. */
class BranchActionListener(private val screen: DigitalCardOrderScreen) : () -> Unit {
    override fun invoke() = screen.model.updateViewState(ShowAccounts(close = true))
}

/** The name on the card, as typed, is the order's. */
class AfterTextChangedListener(private val screen: DigitalCardOrderScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        screen.model.getOrder()?.comment = text?.toString().orEmpty()
    }
}

/** The name field's focus: the hint shows while it is typed in. */
class InputFocusListener(private val screen: DigitalCardOrderScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        screen.view?.findViewById<ComponentWithHeaderView<InputView>>(R.id.digital_order_card_field)?.component?.setHintVisible(focused)
    }
}

/** The name on the card: Latin capitals, as it is embossed. */
class InputWatcher : TextFormatter {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        editText.filters = arrayOf(InputFilter.AllCaps())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
    }

    override fun afterTextChanged(source: Editable, editText: EditText) {
    }

    override fun setValue(value: CharSequence?, editText: EditText) {
        editText.setText(value)
    }

    override fun getValue(editText: EditText): CharSequence? = editText.text
}

class ViewStateObserver(private val screen: DigitalCardOrderScreen) : Observer<OrderScreenState> {
    override fun onChanged(value: OrderScreenState) = screen.renderState(value)
}
