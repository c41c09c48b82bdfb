package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.fine

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.fragment.FragmentAware
import app.payments.bysts.search.InputValidator
import app.payments.bysts.search.SearchDataMapper
import app.payments.bysts.search.SearchRouter
import app.payments.uin.search.domain.SearchKey
import app.payments.uin.search.domain.SearchKeyType
import app.payments.uin.search.domain.SearchPaymentsInteractor
import app.payments.uin.search.domain.SearchResult
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.bysts.viewmodel.ViewModelBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException
import app.payments.uin.search.viewmodel.ButtonState as NumberCheck

/*
 * The combined fines search: a driver licence (the first field) and a vehicle registration certificate (the second),
 * searched together at the bank until it reports the fines of both.
 */

/** How a field stands: nothing typed (Default), a part of a number (Disabled), a whole number (Enabled), or no number (Empty). */
enum class ButtonState { Default, Disabled, Enabled, Empty }

class FieldInputState(val inputText: String?, val fieldState: ButtonState)

data class PaymentsByFineSearchState(
    val event: PaymentsBySnilsEvent,
    val firstInputState: FieldInputState,
    val secondInputState: FieldInputState
) {
    /** The search takes one whole number or two, and no part of one. */
    val isButtonVisible: Boolean
        get() = listOf(firstInputState.fieldState, secondInputState.fieldState).let { states ->
            ButtonState.Enabled in states && states.all { it == ButtonState.Enabled || it == ButtonState.Default }
        }
}

class PaymentsByFineSearchScreenHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val title: TextView,
    val firstHeader: ComponentWithHeaderView<InputView>,
    val secondHeader: ComponentWithHeaderView<InputView>,
    val firstInput: InputView,
    val secondInput: InputView,
    val checkbox: SwitchCompat,
    val hintView: TextView,
    val errorInfobox: ErrorInfobox,
    val confirmButton: ButtonView,
    val bottomButton: ButtonView
)

/** Gives the fines search its texts and its view model, searching through the bank's SearchPaymentsService. */
fun injectScreen(screen: PaymentsByFineSearchScreen) {
    val component = ViewModelBinder.component(screen)
    screen.source = component.stringResources
    screen.viewModel = screen.viewModelOf {
        PaymentsByFineSearchViewModel(
            component.stringResources,
            ScreenRouter(ScreenNavigationContext()),
            SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
            SearchDataMapper(),
            screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen
        )
    }.also { it.attach(screen) }
}

class PaymentsByFineSearchViewModel(
    private val source: StringResources,
    private val router: SearchRouter,
    private val interactor: SearchPaymentsInteractor,
    private val mapper: SearchDataMapper,
    private val rootDestinationId: Int
) : BaseViewModel(), FragmentAware<Fragment> {

    private val validator = InputValidator()
    private var requestId = UUID.randomUUID().toString()
    private var searchJob: Job? = null
    private var validityKey: String? = null
    private var driverLicense: String? = null
    private var vehicleRegistration: String? = null

    val state = MutableLiveData(
        PaymentsByFineSearchState(PaymentsBySnilsEvent.Initial, FieldInputState(null, ButtonState.Default), FieldInputState(null, ButtonState.Default))
    )

    /** What the screen tells the view model. */
    val outputs: PaymentsByFineSearchViewModel get() = this

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private fun update(change: PaymentsByFineSearchState.() -> PaymentsByFineSearchState) {
        state.value?.let { state.value = it.change() }
    }

    private fun check(text: String?) = FieldInputState(text, when (validator.check(text)) {
        NumberCheck.Empty -> ButtonState.Default
        NumberCheck.Incomplete -> ButtonState.Disabled
        NumberCheck.Valid -> ButtonState.Enabled
        NumberCheck.Invalid -> ButtonState.Empty
    })

    fun onFirstInputTextChanged(text: CharSequence?) {
        driverLicense = text?.toString()
        update { copy(event = PaymentsBySnilsEvent.Initial, firstInputState = check(driverLicense)) }
    }

    fun onSecondInputTextChanged(text: CharSequence?) {
        vehicleRegistration = text?.toString()
        update { copy(event = PaymentsBySnilsEvent.Initial, secondInputState = check(vehicleRegistration)) }
    }

    fun onFirstHintClick() = showExample(PaymentsBySnilsEvent.DriverLicenseExample)

    fun onSecondHintClick() = showExample(PaymentsBySnilsEvent.StsExample)

    private fun showExample(example: PaymentsBySnilsEvent) {
        update { copy(event = example) }
        update { copy(event = PaymentsBySnilsEvent.Initial) }
    }

    /** Empties both numbers to type others. */
    fun onClickBottom() = update {
        copy(PaymentsBySnilsEvent.Initial, FieldInputState("", ButtonState.Default), FieldInputState("", ButtonState.Default))
    }

    fun onCancelClick() = clearSearch()

    /** A wait closed with nothing more to wait for: no search polls behind it. */
    fun onProgressDismiss() {
        if (state.value?.event == PaymentsBySnilsEvent.Initial) searchJob?.cancel()
    }

    fun onConfirmButtonClick() {
        searchJob?.cancel()
        requestId = UUID.randomUUID().toString()
        searchJob = launch { startSearch() }
    }

    /** The bank's push on this search: "FOUND" asks for the fines at once, anything else ends the search with none. */
    fun onNewCombinedFineReceive(result: String) {
        val key = validityKey
        if (result == "FOUND" && key != null && searchJob?.isActive == true) {
            searchJob?.cancel()
            searchJob = launch { poll(key) }
        } else if (result != "FOUND") {
            searchJob?.cancel()
            update { copy(event = PaymentsBySnilsEvent.NotFound) }
        }
    }

    fun onNewDriverLicenseReceive(result: String) = onNewCombinedFineReceive(result)

    fun onNewVehicleRegistrationReceive(result: String) = onNewCombinedFineReceive(result)

    override fun onError(throwable: Throwable) {
        if (throwable is TimeoutException || throwable is SocketTimeoutException) {
            update { copy(event = PaymentsBySnilsEvent.NotFound) }
        } else {
            router.showFatal()
            clearSearch()
        }
    }

    private fun clearSearch() {
        update { copy(event = PaymentsBySnilsEvent.Initial) }
        searchJob?.cancel()
        validityKey = null
    }

    private suspend fun startSearch() {
        val current = state.value ?: return
        val keys = listOfNotNull(
            SearchKey(SearchKeyType.DRIVER_LICENSE, driverLicense, true).takeIf { current.firstInputState.fieldState == ButtonState.Enabled },
            SearchKey(SearchKeyType.STS, vehicleRegistration, true).takeIf { current.secondInputState.fieldState == ButtonState.Enabled }
        )
        update { copy(event = PaymentsBySnilsEvent.Searching) }
        val created = interactor.createSearchPayments(requestId, keys)
        if (created.code == null || created.code !in 200..202) error("PaymentsByFineSearchViewModel illegal createSearchPayments code state")
        poll(created.data?.validityKey ?: error("PaymentsByFineSearchViewModel NULL validity key"))
    }

    /** Asks the bank for the fines until it has some or reports it has none, waiting as long as it says between asks. */
    private suspend fun poll(key: String) {
        validityKey = key
        val keys = state.value ?: return
        val answer = interactor.getSearchPayments(
            key, requestId,
            sts = vehicleRegistration.takeIf { keys.secondInputState.fieldState == ButtonState.Enabled },
            driverLicense = driverLicense.takeIf { keys.firstInputState.fieldState == ButtonState.Enabled }
        )
        if (answer.resultCode == "CHRA.00001") return show(emptyList())
        if (answer.code !in 200..202 && answer.resultCode != "CHRG.00000") error("PaymentsByFineSearchViewModel search failed: ${answer.resultCode}")
        val page = answer.data ?: error("PaymentsByFineSearchViewModel data is NULL")
        if (page.payments.isNotEmpty()) return show(page.payments)
        delay(page.retryDelay ?: error("PaymentsByFineSearchViewModel responseDelay is NULL"))
        poll(page.validityKey ?: error("PaymentsByFineSearchViewModel validityKey is NULL"))
    }

    private fun show(fines: List<SearchResult>) {
        if (fines.isEmpty()) {
            update { copy(event = PaymentsBySnilsEvent.NotFound) }
            return
        }
        update { copy(event = PaymentsBySnilsEvent.ChargesFound(fines.size)) }
        clearSearch()
        if (fines.size > 1) {
            router.showPaymentByListScreen(mapper.mapPayments(fines), source.paymentsListTitle, rootDestinationId)
        } else {
            router.showSinglePayment(false, mapper.mapPayment(fines.first()), rootDestinationId)
        }
    }
}
