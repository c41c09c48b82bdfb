/*
 * Drives a screen that shows one charge found by search parameters and leads the user to payment
 * confirmation. updateState turns the held search result into a ShowData state, or Empty when
 * there is none. onNextButtonPressed runs checkLimits and then processFinances in one coroutine.
 * That either offers a choice of funded accounts or pays with the only one through payFinance,
 * which creates or continues a payment and hands the result, with the loaded limit, to the router.
 * An audit meter starts on construction, and stopJob flushes it with the time elapsed since then.
 */
package app.payment.charge.model

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.chargepay.repository.ChargeGateway
import app.chargepay.repository.model.ChargePaymentModel
import app.chargepay.repository.model.ChargePaymentResult
import app.common.handleError
import app.config.StringResources
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.analytics.AuditInteractor
import app.dto.switchmap.LimitInteractor
import app.dto.switchmap.LimitInteractorImpl
import app.dto.switchmap.model.LimitData
import app.finance.directdebit.interactor.AccountInteractor
import app.payments.uin.search.model.ChargeType
import app.payments.uin.search.model.PaymentStatus
import app.payments.uin.search.viewmodel.ScreenRouter
import app.common.ui.utils.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.LimitType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import java.math.BigDecimal
import java.util.UUID

class PaymentsByParametersViewModel(
        private val router: ScreenRouter,
        private val source: StringResources,
        private var rawPaymentsIfo: SearchPaymentsByDataModel?,
        private val selectFinanceInteractor: AccountInteractor,
        private val limitInteractor: LimitInteractor,
        private val chargePaymentInteractor: ChargeGateway,
        private val modelsMapper: PaymentsMapper,
        private val auditInteractor: AuditInteractor,
        private val showAdditional: Boolean,
        private val otpOptional: Int
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Id of the payment returned by the first successful request; once set, loadOperation
     * continues that operation, and stopJob reports it to the audit meter.
     */
    private var requestId: String? = null

    val state = MutableLiveData<ViewState>(ViewState.Idle)
    /**
     * Fixed for the life of this instance and passed to execute whenever a new payment is created.
     */
    private val process = UUID.randomUUID().toString()
    private val operation = UUID.randomUUID().toString()
    /**
     * Start of the measured interval; with this at 10,000 and elapsedRealtime at 12,500, stopJob
     * reports 2,500.
     */
    private var startTime = SystemClock.elapsedRealtime()

    private var job: Job? = null
    /**
     * Set only by checkLimits; payFinance reads it, so payFinance must not run before checkLimits
     * has completed.
     */
    private lateinit var limit: LimitData

    /**
     * The meter's value depends on the charge type; a null search result or any other type takes
     * the else branch.
     */
    init {
        auditInteractor.startPaymentChargeMeter(when (rawPaymentsIfo?.chargeType) {
            ChargeType.ZKH -> 4
            ChargeType.TAXES -> 2
            ChargeType.FINES -> 1
            else -> 3
        }.toBigDecimal(), null)
    }

    /**
     * Only ends and reports the meter; it does not cancel job, so callers that stop work cancel it
     * themselves.
     */
    fun stopJob() {
        auditInteractor.finishPaymentChargeMeter(null, true, null)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushPaymentChargeMeter(operation, requestId, BigDecimal.valueOf(duration))
    }

    /**
     * Ends metering and cancels the running next-step job before showing Failure; handleError gets
     * a lambda that opens the fatal screen.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        stopJob()
        job?.cancel()
        state.value = ViewState.Failure
        handleError(throwable) { router.showFatal() }
    }

    /**
     * The last argument is true unless the status is PAID; the additional-info flag is true only
     * for a non-empty list.
     */
    fun updateState() {
        state.value = rawPaymentsIfo?.run {
            ViewState.ShowData(
                    PaymentsByCheckMainDataModel(
                            chargeInfo.toMutableList(),
                            chargeType?.let { ViewUtils.chargeTypeTitle(it, source) } ?: source.defaultTitle,
                            unpaidAmount,
                            discountAmount,
                            discountDate,
                            source.parametersLabel,
                            currency,
                            chargeAdditionalInfo?.isNotEmpty() == true,
                            status != PaymentStatus.PAID
                    )
            )
        } ?: ViewState.Empty
    }

    fun showAdditionalDialog() {
        // Dialog states are replaced by Idle at once, so the value left in state is never a
        // dialog.
        state.value = rawPaymentsIfo?.chargeAdditionalInfo?.let {
            ViewState.ShowAdditionalDialog(it)
        }
        state.value = ViewState.Idle
    }

    fun onBackPressed() {
        stopJob()
        router.close()
    }

    fun refresh() {
        updateState()
    }


    fun onNextButtonPressed() {
        // Loading is shown first; if checkLimits finds an exhausted limit, openConfirmation
        // cancels this same job.
        job = scope.launch(errorHandler) {
            state.value = ViewState.Loading(source.loadingMessage)
            checkLimits()
            processFinances()
        }
    }

    suspend fun processFinances() {
        // Only accounts with a positive full amount count: none raises an error, one is paid at
        // once, several go to a dialog, and the chosen account is then passed to payFinance.
        selectFinanceInteractor.getFinances().filter { it.calculateFullAmount() > BigDecimal.ZERO }.apply {
            when {
                isEmpty() -> {
                    error("Invalid finances")
                }
                size == 1 -> {
                    payFinance(first())
                }
                else -> {
                    state.value = ViewState.ShowFinancesDialog(this)
                    state.value = ViewState.Idle
                }
            }
        }
    }

    suspend fun checkLimits() {
        // Limits for REQUISITE_CHARGE operations, kept in the limit field for payFinance.
        limit = (limitInteractor as LimitInteractorImpl).rbSingleLimit(listOf(OperationType.REQUISITE_CHARGE))
        limit.apply {
            // the limits are in force when the bank found them
            val enabled = code == "LMPP.00000"
            val items = limits
            // the smallest remaining amount; only kept when it is used up
            val exceeded = items.minByOrNull { it.availableLimitAmount ?: BigDecimal.ZERO }?.takeIf { (it.availableLimitAmount ?: BigDecimal.ZERO) <= BigDecimal.ZERO }
            // With values 0 and 100 the minimum is 0, so that item counts as exceeded. Enabled
            // limits with no items are an error.
            if (enabled && items.isEmpty()) {
                error("Limits is empty")
            }
            if (enabled && exceeded != null) {
                // Only DAILY and MONTHLY exhausted limits lead to a confirmation screen; any other
                // type is an error.
                when (exceeded.limitType) {
                    LimitType.DAILY -> {
                        openConfirmation(source.dailyLimitTitle, source.dailyLimitMessage)
                    }
                    LimitType.MONTHLY -> {
                        openConfirmation(source.monthlyLimitTitle, source.monthlyLimitMessage)
                    }
                    else -> {
                        error("ONE_TIME limit error")
                    }
                }
            } else if (enabled.not()) {
                error("Invalid limits")
            }
        }
    }

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }


    fun payFinance(finance: FinanceModel) {
        scope.launch(errorHandler) {
            state.value = ViewState.Loading(source.loadingMessage)
            val payment = loadOperation(rawPaymentsIfo!!.chargeId, finance)
            // A result without data fails with the server message, or with a default text when
            // there is none.
            val data = payment.data ?: error(payment.message ?: "Invalid payment")
            // A second try changes this payment instead of creating another.
            requestId = data.id
            stopJob()
            state.value = ViewState.Idle
            router.openPaymentConfirm(modelsMapper.buildPaymentCheckModel(data, finance, rawPaymentsIfo?.chargeType, limit), modelsMapper.buildPaymentsInfo(data))
        }
    }

    suspend fun loadOperation(chargeId: String, finance: FinanceModel
    ): ChargePaymentResult {
        // The account code must be non-null here, or this line throws.
        val model = ChargePaymentModel(chargeId, finance.accountCode!!, finance.type.name)
        // Uses the stored requestId when present, otherwise executes a new payment with the
        // process id.
        return requestId?.let {
            chargePaymentInteractor.continueOperation(it, model)
        } ?: chargePaymentInteractor.execute(process, model)

    }

    fun selectItem(position: Int) {
        rawPaymentsIfo?.apply {
            // Marks the row in the held list itself, then rebuilds the state so the change
            // appears; position must be inside chargeInfo.
            chargeInfo[position].isExpanded = true
        }
        updateState()
    }

    /**
     * Ends metering and cancels the next-step job before routing, then replaces Loading with Idle.
     */
    fun openConfirmation(paymentType: String, metadata: String
    ) {
        stopJob()
        job?.cancel()
        router.openConfirmation(paymentType, metadata)
        state.value = ViewState.Idle
    }

}
