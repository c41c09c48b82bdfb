package payments.bysts.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.progress.ProgressView2
import app.payments.bysts.search.InputValidator
import app.payments.bysts.search.SearchDataMapper
import app.payments.uin.search.domain.SearchKeyType
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.sts.PaymentsByStsSearchScreen

/*
 * The listeners of the searches by one document on this view model (STS, SNILS, driver licence): each hands the user's
 * act or the bank's push to the view model.
 */

/** A screen of a search by one document on [PaymentsByStsSearchViewModel]. */
interface DocumentSearchScreen {
    val viewModel: PaymentsByStsSearchViewModel
    val progressView: ProgressView2
    val cancelableProgressView: CancelableProgressView
    fun renderState(state: PaymentsByStsSearchViewState)
}

/** Gives the STS search its texts and its view model, searching through the bank's SearchPaymentsService. */
object ViewModelBinder {
    fun bind(screen: PaymentsByStsSearchScreen) {
        screen.source = component(screen).stringResources
        screen.viewModel = create(screen, InputValidator())
    }

    fun component(screen: Fragment) = screen.getKoin().get<AppComponent>() as AppComponentImpl

    /** The view model of a search by a document of [keyType], its number checked by [validator]. */
    fun create(screen: Fragment, validator: InputValidator, keyType: SearchKeyType = SearchKeyType.STS,
               messageFormat: String = component(screen).stringResources.registrationNumberMessageFormat) =
        component(screen).let { component ->
            screen.viewModelOf {
                PaymentsByStsSearchViewModel(
                    component.stringResources,
                    ScreenRouter(ScreenNavigationContext()),
                    validator,
                    SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
                    SearchDataMapper(),
                    component.auditInteractor,
                    screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen,
                    keyType,
                    messageFormat
                )
            }.also { it.attach(screen) }
        }
}

/** The push that the bank's search by this number ended ("vehicleRegistrationNumber" broadcast of the CHARGE_SEARCH push). */
class ReceiverHandler(private val screen: DocumentSearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getStringExtra("doc_value")
        if (number == null || number == screen.viewModel.registrationNumber) {
            screen.viewModel.onSearchResult(true, intent.getStringExtra("charge_search_result"))
        }
    }
}

class StateObserver(private val screen: DocumentSearchScreen) : Observer<PaymentsByStsSearchViewState> {
    override fun onChanged(value: PaymentsByStsSearchViewState) = screen.renderState(value)
}

class TextChangeListener(private val screen: DocumentSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.updateRegistrationNumber(text?.toString())
}

class BackClickListener(private val screen: DocumentSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.goBack()
}

/** Searches by the typed number. */
class FirstButtonListener(private val screen: DocumentSearchScreen) : View.OnClickListener, () -> Unit {
    override fun onClick(view: View?) = invoke()
    override fun invoke() = screen.viewModel.startSearch(true)
}

/** Empties the number to type another. */
class SecondButtonListener(private val screen: DocumentSearchScreen) : View.OnClickListener, () -> Unit {
    override fun onClick(view: View?) = invoke()
    override fun invoke() = screen.viewModel.clearInputs()
}

/** Stops the running search. */
class ButtonClickListener(private val screen: DocumentSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.clearSearch()
}

/** The hint under the field shows where the number stands on the document. */
class HintClickListener(private val screen: DocumentSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.viewModel.applyAction(VehicleExample)
        screen.viewModel.applyAction(CloseMessages)
    }
}

/** Shows the example of the document. */
object VehicleExample : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.ShowExample)
}

/** Starts the cancelable wait's animation once the dialog shows it. */
class CancelableProgressShowListener(private val screen: DocumentSearchScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.show()
}

/** Starts the wait's animation once the dialog shows it. */
class ProgressShowListener(private val screen: DocumentSearchScreen) : Runnable {
    override fun run() = screen.progressView.show()
}

/** A closed wait stops its animation. */
class DismissListener(private val screen: DocumentSearchScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = screen.progressView.hide()
}
