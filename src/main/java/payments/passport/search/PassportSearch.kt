package payments.passport.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.ModuleMarker
import app.config.StringResources
import app.payments.bysts.search.SearchDataMapper
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.InputState
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.passport.PaymentsByPassportSearchScreen

/*
 * The passport search's state changes, its check of the number, its texts and the screen's listeners, each handing
 * the user's act or the bank's push to the view model.
 */

/** A change of the passport search screen's state. */
abstract class PaymentsByPassportSearchActions {
    abstract fun reduce(oldState: PaymentsByPassportSearchViewState): PaymentsByPassportSearchViewState
}

/** The typed number and how far it is checked. */
class InputChecked(private val text: String?, private val buttonState: ButtonState) : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) =
        oldState.copy(inputState = InputState(text ?: oldState.inputState.text, buttonState))
}

/** Empties the typed number. */
object Clear : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(inputState = InputState("", ButtonState.Empty))
}

/** Closes the waits and the notice. */
object CloseSearch : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.Initial)
}

/** The search ended without a charge: the notice shows. */
class StartFewCharges : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.NotFound)
}

/** How many charges the search found so far. */
class UpdateIdentifyViaBusGosRequestIdCount(private val count: Int) : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.ChargesFound(count))
}

/** A wait with its message. */
class Toast(private val message: String) : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.Loading(message))
}

/** Shows the example of the passport. */
object PassportExample : PaymentsByPassportSearchActions() {
    override fun reduce(oldState: PaymentsByPassportSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.ShowExample)
}

/** Checks a typed passport number: its series and number, 10 digits. */
class InputValidator {
    fun validate(text: String?): PaymentsByPassportSearchActions {
        val number = text.orEmpty()
        return InputChecked(text, when {
            number.isEmpty() -> ButtonState.Empty
            !number.all { it.isDigit() } || number.length > PASSPORT_LENGTH -> ButtonState.Invalid
            number.length < PASSPORT_LENGTH -> ButtonState.Incomplete
            else -> ButtonState.Valid
        })
    }

    private companion object {
        const val PASSPORT_LENGTH = 10
    }
}

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.chargesScreenTitle get() = (this as StringResources).paymentsListTitle
val ModuleMarker.passportMessageTemplate get() = text("passportSearchMessage")
val StringResources.passportSearchTitle get() = getString("passportSearchTitle")
val StringResources.passportInputHeader get() = getString("passportSearchHeader")
val StringResources.passportPlaceholder get() = getString("passportSearchPlaceholder")
val StringResources.passportHint get() = getString("passportSearchHint")
val StringResources.passportErrorHint get() = getString("passportSearchInvalidHint")
val StringResources.passportErrorMessage get() = getString("passportSearchNotFound")
val StringResources.checkBoxText get() = getString("passportSearchSubscribe")
val StringResources.searchProgressButtonText get() = getString("stsSearchProgressButton")
val StringResources.stopSearchButtonText get() = getString("stsSearchProgressButton")
val StringResources.passportExampleTitle get() = getString("passportSearchHint")
val StringResources.passportExampleText get() = passportNumberExample

/** Gives the passport search its texts and its view model, searching through the bank's SearchPaymentsService. */
object PaymentsByPassportSearchInjector {
    fun inject(screen: PaymentsByPassportSearchScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.viewModel = screen.viewModelOf {
            PaymentsByPassportSearchViewModel(
                component.stringResources,
                ScreenRouter(ScreenNavigationContext()),
                InputValidator(),
                SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
                SearchDataMapper(),
                component.auditInteractor,
                screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen
            )
        }.also { it.attach(screen) }
    }
}

/** The push that the bank's search by this passport ended ("passportNumber" broadcast of the CHARGE_SEARCH push). */
class PassportNumberReceiver(private val screen: PaymentsByPassportSearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getStringExtra("doc_value")
        if (number == null || number == screen.viewModel.getPassportNumber()) {
            screen.viewModel.handleSearchStatus(true, intent.getStringExtra("charge_search_result"))
        }
    }
}

class StateObserver(private val screen: PaymentsByPassportSearchScreen) : Observer<PaymentsByPassportSearchViewState> {
    override fun onChanged(value: PaymentsByPassportSearchViewState) = screen.render(value)
}

class AfterTextChangedListener(private val screen: PaymentsByPassportSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.updatePassportNumber(text?.toString())
}

class BackClickListener(private val screen: PaymentsByPassportSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onCancel()
}

/** The box asks the bank to report new charges by this passport later. */
class CheckedChangeListener(private val screen: PaymentsByPassportSearchScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = screen.viewModel.setFormValid(checked)
}

/** Runs its action on a click. */
class ClickHandler(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action()
}

/** Searches by the typed number. */
class ContinueAction(private val screen: PaymentsByPassportSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.startSearch()
}

/** Empties the number to type another. */
class CancelAction(private val screen: PaymentsByPassportSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.showInitialState()
}

/** Stops the running search. */
class ButtonClickListener(private val screen: PaymentsByPassportSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.resetSearch()
}

/** The hint under the field shows where the number stands in the passport. */
class HintClickListener(private val screen: PaymentsByPassportSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.viewModel.reduceState(PassportExample)
        screen.viewModel.reduceState(CloseSearch)
    }
}

/** Starts the cancelable wait's animation once the dialog shows it. */
class ShowCancelableRunnable(private val screen: PaymentsByPassportSearchScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.show()
}

/** Starts the wait's animation once the dialog shows it. */
class ShowProgressRunnable(private val screen: PaymentsByPassportSearchScreen) : Runnable {
    override fun run() = screen.progressView.show()
}

/** A closed wait stops its animation. */
class DismissListener(private val screen: PaymentsByPassportSearchScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = screen.progressView.hide()
}
