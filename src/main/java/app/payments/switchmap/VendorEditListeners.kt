package app.payments.switchmap

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import app.cards.mapping.ActivityWatcher
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import app.payment.model.CardPresentationList
import app.payment.model.CardPresentationModel
import app.payment.model.IndexedComponent
import app.templates.list.TemplateScreenState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen.Companion.applyState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen.Companion.showLoadingDialog
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen.Companion.showPaymentList
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen.Companion.showServiceList
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

// The listeners of a provider's template edit (TemplateVendorEditScreen), each handing its event to the screen's model.

/** A click as an action. */
class ClickListenerAdapter(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action()
}

/** A focus change as an action on whether the view has it. */
class FocusListenerAdapter(private val action: (Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) = action(hasFocus)
}

class BackButtonClick(private val screen: TemplateVendorEditScreen) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

/** The toolbar's delete asks first. */
class ContextMenuClick(private val screen: TemplateVendorEditScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.showLoadingDialog()
}

class ContinueClick(private val screen: TemplateVendorEditScreen) : () -> Unit {
    override fun invoke() = screen.model.save()
}

/** The template's name as typed. */
class CounterTextWatcher(private val view: CounterInputView, private val screen: TemplateVendorEditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setName((text ?: view.text)?.toString())
}

/** The name's field left: its spaces around are dropped. */
class CounterFocusHandler(private val screen: TemplateVendorEditScreen) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) screen.model.trimName()
    }
}

/** The amount as typed. */
class InputTextWatcher(private val screen: TemplateVendorEditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setAmount(text?.toString())
}

/** The contacts' row focused opens the contacts. */
class InputFocusHandler(private val screen: TemplateVendorEditScreen) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) screen.model.openContacts()
    }
}

/** The contacts' row tapped opens the contacts for the template's phone. */
class OptionClickHandler(private val screen: TemplateVendorEditScreen) : () -> Unit {
    override fun invoke() = screen.model.openContacts()
}

/** The default icon chosen: the template keeps none of its own. */
class DefaultIconHandler(private val screen: TemplateVendorEditScreen) : () -> Unit {
    override fun invoke() = screen.model.setIcon(null)
}

/** The template's own icon chosen again. */
class ServerIconHandler(private val screen: TemplateVendorEditScreen) : (String) -> Unit {
    override fun invoke(icon: String) = screen.model.setIcon(icon)
}

class StateObserver(private val screen: TemplateVendorEditScreen) : Observer<TemplateScreenState> {
    override fun onChanged(value: TemplateScreenState) = screen.applyState(value)
}

class ServiceListObserver(private val screen: TemplateVendorEditScreen) : Observer<CardPresentationList> {
    override fun onChanged(value: CardPresentationList) = screen.showServiceList(value)
}

class PaymentListObserver(private val screen: TemplateVendorEditScreen) : Observer<IndexedComponent> {
    override fun onChanged(value: IndexedComponent) = screen.showPaymentList(value)
}

/** The keyboard goes away while the bank is asked. */
class ShowLoadingRunnable(private val screen: TemplateVendorEditScreen) : Runnable {
    override fun run() {
        screen.activity?.let(KeyboardUtils::hideKeyboard)
    }
}

/** The question's delete: the template is deleted at the bank. */
class DialogFirstClick(private val screen: TemplateVendorEditScreen) : View.OnClickListener {
    override fun onClick(view: View?) {
        screen.dismissLoadingDialog()
        screen.model.delete()
    }
}

/** The question's cancel. */
class DialogSecondClick(private val screen: TemplateVendorEditScreen) : View.OnClickListener {
    override fun onClick(view: View?) = screen.dismissLoadingDialog()
}

/** The card's row opens the user's cards. */
class CardRightIconClick(private val screen: TemplateVendorEditScreen) : View.OnClickListener {
    override fun onClick(view: View?) = screen.model.showCards()
}

/** The card picked pays; its sheet closes. */
class CardSelectListener(private val screen: TemplateVendorEditScreen, private val dialog: Dialog) : (CardPresentationModel) -> Unit {
    override fun invoke(card: CardPresentationModel) {
        screen.model.selectCard(card)
        dialog.dismiss()
    }
}

/** The value picked for the list field at [index]; its sheet closes. */
class VendorSelectListener(private val screen: TemplateVendorEditScreen, private val dialog: Dialog, private val index: Int?) : (String) -> Unit {
    override fun invoke(value: String) {
        screen.model.selectItem(index, value)
        dialog.dismiss()
    }
}

/** The keyboard gone: the focused field is left, so its checks run. */
class ScreenCallbacks(private val screen: TemplateVendorEditScreen) : ActivityWatcher.DelayedCallback {
    override fun onShow(p1: Int) = Unit

    override fun onDismiss() {
        screen.view?.findFocus()?.clearFocus()
    }
}
