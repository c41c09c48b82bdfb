package app.sbp.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.AuditInteractor
import app.analytics.mapper.AuditEventMapper
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.config.otp.ShowErrorAction
import app.fragment.FragmentAware
import app.moneytransfers.instant.model.PaymentSource
import app.sbp.navigation.NavigateToOtpAction
import app.sbp.navigation.SbpNavigator
import app.screen.sbp.phoneselector.ConfirmState
import app.screen.sbp.phoneselector.SbpOtpStatus
import app.screen.sbp.phoneselector.StateEvent
import app.ui.util.formatAmount
import kotlinx.coroutines.launch
import l.b.c.a.A.a.g.j.c.model.ConfirmModel
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.DataState
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataResponseDto
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.works.works.ContactOperationStatsWork
import java.math.BigDecimal

/**
 * The created SBP payment's confirmation and its SMS code: confirming asks the bank for a code
 * (executing without one), the code entered executes the payment, which ends on the result or the
 * failed screen. The time from the form to the result is reported as the instant transfer's meter.
 */
class SbpConfirmModel internal constructor(
    private val source: StringResources,
    private val sbpNavigator: SbpNavigator,
    private val interactor: SbpInteractor,
    private val details: PayDataResponseDto,
    private val parameters: SbpTransferParameters,
    private val audit: AuditInteractor,
    private val errorMapper: AuditEventMapper
) : BaseViewModel(), FragmentAware<Fragment>, HasCountdown {

    val state = MutableLiveData(StateEvent(ConfirmState.Hidden))
    private val otpNavigation = ScreenNavigationContext<Fragment>()
    private var eventId = ""
    private var startNs = 0L
    private var authorizeId: String? = null
    private var result: ExecDataResponseDto? = null
    private var screen: ConfirmModel? = null

    override val navigator = CountdownTimer(source)
    override var phone: String = parameters.phone
        private set

    /** The form's errors and countdown for the SMS code screen. */
    val dialogs = Dialogs(navigator.details())

    class Dialogs(val errors: LiveData<CardRequisitesState>)

    override fun attach(context: Fragment) {
        sbpNavigator.attach(context)
        otpNavigation.attach(context)
    }

    /** What the confirmation shows. */
    fun setScreen(model: ConfirmModel) {
        screen = model
    }

    fun load(eventId: String) {
        this.eventId = eventId
    }

    /** The confirmation opens: the meter runs from [startNs], when the form was sent. */
    fun start(startNs: Long) {
        if (this.startNs != 0L) return
        this.startNs = startNs
        audit.startInstantMeter(details.amount ?: parameters.amount)
        audit.finishInstantFee((details.commissAmount ?: BigDecimal.ZERO).signum() > 0, details.currency)
        state.value = StateEvent(ConfirmState.Loaded)
    }

    /** The SMS code screen opens: its countdown runs. */
    fun start() {
        result?.authorize?.otp?.let { navigator.start(it.timeout.toInt(), it.code) }
        navigator.dispatch(ShowCountdownAction(CODE_LENGTH))
    }

    /** The confirmation's button was handled: back to the plain state. */
    fun reset() {
        state.value = StateEvent(ConfirmState.Hidden)
    }

    /** Asks the bank for the SMS code and opens its screen. */
    fun confirm() {
        state.value = StateEvent(ConfirmState.Popup)
        launch {
            try {
                requestCode()
                state.value = StateEvent(ConfirmState.Hidden)
                otpNavigation.runWhenStarted { NavigateToOtpAction(it.findNavController()) }
            } catch (e: Exception) {
                state.value = StateEvent(ConfirmState.Loading)
            }
        }
    }

    private suspend fun requestCode() {
        val answer = interactor.execute(details.id.orEmpty(), null, null)
        result = answer
        authorizeId = answer.authorize?.authorizeId
        answer.authorize?.otp?.phone?.let { phone = it }
    }

    override fun execute() {
        state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.Retry)
    }

    /** A new code, asked for on the SMS code screen. */
    fun resendCode() {
        launch {
            try {
                requestCode()
                start()
            } catch (e: Exception) {
                state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.ShowError(message(e)))
            }
        }
    }

    override fun executeWithRequest() {
        state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.ShowProgress)
        launch {
            try {
                val answer = interactor.execute(details.id.orEmpty(), authorizeId, navigator.code)
                result = answer
                if (answer.state == DataState.FAILED || answer.state == DataState.REFUSED) {
                    state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.HideProgress)
                    finish(false)
                } else {
                    state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.Finish)
                }
            } catch (e: Exception) {
                navigator.dispatch(ShowErrorAction(message(e)))
                state.value = StateEvent(ConfirmState.Hidden, SbpOtpStatus.ShowError(message(e)))
            }
        }
    }

    private fun message(e: Exception): String? =
        (e as? ErrorResultException)?.let { errorMapper.map(it).message } ?: e.message ?: source.errorMessage

    /** The payment is done (or still being done): its result screen. */
    fun finishFlow() {
        val answer = result
        val done = answer?.state == DataState.COMPLETED
        finish(true)
        // The contact's operations so far (ContactOperationStatsWork), which the phone book's lists filter by.
        if (done) WorkManager.getInstance(App.instance).enqueue(OneTimeWorkRequestBuilder<ContactOperationStatsWork>().setInputData(workDataOf("operation_phone" to parameters.phone,
            "operation_phone_owner" to screen?.fullName, "product_id" to parameters.accountCode, "operation_type" to PaymentSource.SBP.name)).build())
        sbpNavigator.navigateToTransferSuccess(
            ClaimModel(if (done) TransferStatus.SUCCESS else TransferStatus.PROCESSING, screen?.fullName, null, null,
                formatAmount(answer?.amount ?: details.amount, answer?.currency ?: details.currency), answer?.stateInfo, true)
        )
    }

    private fun finish(success: Boolean) {
        audit.finishInstantMeter(success, details.currency)
        audit.flushInstantMeter(eventId, null, BigDecimal.valueOf((System.nanoTime() - startNs) / 1_000_000))
        if (!success) sbpNavigator.navigateToFailed()
    }

    override fun goBack() {
        otpNavigation.runWhenStarted { it.findNavController().popBackStack() }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
