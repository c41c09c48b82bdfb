package mobile.platform.android.app.features.main.transfers.customer.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.fragment.FragmentAware
import app.productinfo.binders.createEmptyResult
import app.transfer.interactor.ExecuteRequest
import app.transfer.interactor.TransferInteractor
import app.transfer.interactor.model.Authorization
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.EXECUTED_CODES
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.showTransferResult
import mobile.platform.android.app.features.main.transfers.customer.presentation.state.ComponentsAdapter
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferOtpScreen
import transfer.presentation.TransferPresenter

/**
 * The SMS code's step of a transfer to another client: the code the bank sent for [authorization]
 * executes the payment of the graph's [presenter]; a new code is asked for by executing it again
 * without one. An executed payment ends on the result screen.
 */
class CustomerTransferOtpViewModel(
    private val presenter: TransferPresenter,
    private val interactor: TransferInteractor,
    private val source: StringResources,
    private var authorization: Authorization
) : BaseViewModel(), FragmentAware<Fragment>, HasCountdown {

    private val screens = ScreenNavigationContext<Fragment>()

    private val state = MutableLiveData<ComponentsAdapter>()

    override val navigator = CountdownTimer(source)

    init {
        restart(null)
        navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
    }

    override fun attach(context: Fragment) = screens.attach(context)

    fun state(): LiveData<ComponentsAdapter> = state

    /** The countdown of the code, which the form shows. */
    fun eventSource() = navigator

    override val phone: String
        get() = authorization.phone.orEmpty()

    /** Asks the bank for a new code: the payment is executed again without one. */
    override fun execute() = send(createEmptyResult())

    /** Confirms the payment with the code entered. */
    override fun executeWithRequest() = send(ExecuteRequest(authorization.id, navigator.code, authorization.method.orEmpty()))

    override fun goBack() {
        screens.runWhenStarted { it.findNavController().popBackStack() }
    }

    private fun send(request: ExecuteRequest) {
        val paymentId = presenter.transferDraft.paymentId ?: return
        state.value = ComponentsAdapter.Loading
        launch {
            val answer = try {
                interactor.executeTransfer(paymentId, request)
            } catch (e: Exception) {
                state.value = ComponentsAdapter.Failure(source.getString("loadingErrorMessage"))
                return@launch
            }
            val asked = answer.executeData?.authorization
            state.value = when {
                answer.errorCode in EXECUTED_CODES -> ComponentsAdapter.Confirmed(answer.errorCode)
                request.authorizeCode == null && asked?.id != null -> ComponentsAdapter.Restart.also { authorization = asked }
                else -> ComponentsAdapter.Failure(answer.errorMessage ?: source.getString("loadingErrorMessage"))
            }
        }
    }

    /** The countdown starts again for the code the bank sent ([code], where it came along). */
    fun restart(code: String?) = navigator.start(authorization.timeout ?: 0, code)

    /** The result screen shows the executed transfer. */
    fun onConfirmed() = showTransferResult(presenter, source, screens)

    companion object {
        /** The argument the step's authorization comes in. */
        const val AUTHORIZATION = "authorization"
        const val CODE_LENGTH = 5
    }
}

/** Hands the step's states to its screen. */
class CustomerTransferStateObserver(private val screen: CustomerTransferOtpScreen) : Observer<ComponentsAdapter> {
    override fun onChanged(value: ComponentsAdapter) = screen.dispatchState(value)
}

/** Shows the countdown, the code's length and the error in the form. */
class CustomerTransferEventObserver(private val screen: CustomerTransferOtpScreen) : Observer<CardRequisitesState> {
    override fun onChanged(value: CardRequisitesState) = screen.holder.render(screen.source, value)
}

/** Once the bank's refusal is read, the code's step closes and the confirmation is shown again. */
class CustomerTransferErrorCallback(private val screen: CustomerTransferOtpScreen) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

/** The error's button closes its dialog, then [callback] runs. */
class CustomerTransferErrorClickListener(private val screen: CustomerTransferOtpScreen, private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.messageDialog?.dismiss()
        callback()
    }
}
