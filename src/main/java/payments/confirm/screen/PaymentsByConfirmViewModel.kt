package payments.confirm.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chargepay.repository.ChargeGateway
import app.chargepay.repository.model.ChargeExecutedModel
import app.common.handleError
import app.payment.charge.model.PaymentsMapper
import app.payments.byconfirm.model.PaymentsByConfirmDataModel
import app.payments.byconfirm.model.PaymentsByConfirmOpeningModel
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.formatAmount
import kotlinx.coroutines.Job

/** What the confirmation shows: nothing new, the bank at work, or the payment to confirm. */
sealed class ConfirmState {
    object Idle : ConfirmState()
    object Loading : ConfirmState()
    class Content(val model: PaymentsByConfirmOpeningModel) : ConfirmState()
}

/**
 * The confirmation of a created charge payment. Paying executes it at the bank, which either pays
 * it or asks for the SMS code it sent.
 */
class PaymentsByConfirmViewModel(
    private val router: ScreenRouter,
    private val chargeInteractor: ChargeGateway,
    private val paymentsMapper: PaymentsMapper,
    private val initialPaymentsByConfirmOpeningModel: PaymentsByConfirmOpeningModel?,
    private val initialPaymentsByConfirmDataModel: PaymentsByConfirmDataModel?,
    private val isFoundMoreThanOneCharge: Boolean,
    private val rootDestinationId: Int
) : BaseViewModel() {

    private val state = MutableLiveData<ConfirmState>(ConfirmState.Idle)

    private var job: Job? = null

    /** When the payment began, on the elapsed-time clock. */
    private var startedAt = 0L

    fun state(): LiveData<ConfirmState> = state

    fun bind(screen: Fragment) = router.attach(screen)

    fun start(startedAt: Long) {
        this.startedAt = startedAt
    }

    fun load() {
        initialPaymentsByConfirmOpeningModel?.let { state.value = ConfirmState.Content(it) }
    }

    fun cancelRequests() {
        job?.cancel()
    }

    fun proceed() {
        val data = initialPaymentsByConfirmDataModel ?: return
        job = launch {
            state.value = ConfirmState.Loading
            val result = chargeInteractor.execute(data.paymentId, null as ChargeExecutedModel?)
            val auth = result.data?.auth
            val amount = formatAmount(data.amount.add(data.issuerFee), data.currency)
            when {
                // the bank sent an SMS code to confirm the payment with
                result.code == "CHRP.00002" && auth != null ->
                    router.openOtp(paymentsMapper.buildAuthRequest(auth, data.paymentId, amount), isFoundMoreThanOneCharge, rootDestinationId)
                result.code == "RQSP.00000" -> router.showSuccess(isFoundMoreThanOneCharge, initialPaymentsByConfirmOpeningModel?.title?.toString().orEmpty(), amount, null, rootDestinationId)
                else -> error(result.message ?: "Charge payment not executed: ${result.code}")
            }
            state.value = ConfirmState.Idle
        }
    }

    override fun onError(throwable: Throwable) {
        state.value = ConfirmState.Idle
        handleError(throwable) { router.showFatal() }
    }
}
