package payments.bysts.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payments.bysts.search.InputValidator
import app.payments.bysts.search.SearchDataMapper
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.sts.PaymentsByStsSearchScreen

/*
 * The STS search screen's listeners: each hands the user's act or the bank's push to the view model.
 */

/** Gives the STS search its texts and its view model, searching through the bank's SearchPaymentsService. */
object ViewModelBinder {
    fun bind(screen: PaymentsByStsSearchScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.viewModel = screen.viewModelOf {
            PaymentsByStsSearchViewModel(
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

/** The push that the bank's search by this number ended ("vehicleRegistrationNumber" broadcast of the CHARGE_SEARCH push). */
class ReceiverHandler(private val screen: PaymentsByStsSearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getStringExtra("doc_value")
        if (number == null || number == screen.viewModel.registrationNumber) {
            screen.viewModel.onSearchResult(true, intent.getStringExtra("charge_search_result"))
        }
    }
}

class StateObserver(private val screen: PaymentsByStsSearchScreen) : Observer<PaymentsByStsSearchViewState> {
    override fun onChanged(value: PaymentsByStsSearchViewState) = screen.renderState(value)
}

class TextChangeListener(private val screen: PaymentsByStsSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.updateRegistrationNumber(text?.toString())
}

class BackClickListener(private val screen: PaymentsByStsSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.goBack()
}

/** Searches by the typed number. */
class FirstButtonListener(private val screen: PaymentsByStsSearchScreen) : View.OnClickListener {
    override fun onClick(view: View?) = screen.viewModel.startSearch(true)
}

/** Empties the number to type another. */
class SecondButtonListener(private val screen: PaymentsByStsSearchScreen) : View.OnClickListener {
    override fun onClick(view: View?) = screen.viewModel.clearInputs()
}

/** Stops the running search. */
class ButtonClickListener(private val screen: PaymentsByStsSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.clearSearch()
}

/** The hint under the field shows where the number stands on the certificate. */
class HintClickListener(private val screen: PaymentsByStsSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.viewModel.applyAction(VehicleExample)
        screen.viewModel.applyAction(ConfirmModel)
    }
}

/** Shows the example of the certificate. */
object VehicleExample : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.ShowExample)
}

/** Starts the cancelable wait's animation once the dialog shows it. */
class ProgressShowListener(private val screen: PaymentsByStsSearchScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.show()
}

/** Starts the wait's animation once the dialog shows it. */
class ProgressShowListener2(private val screen: PaymentsByStsSearchScreen) : Runnable {
    override fun run() = screen.progressView.show()
}

/** A closed wait stops its animation. */
class DismissListener(private val screen: PaymentsByStsSearchScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = screen.progressView.hide()
}
