package app.nalog.list

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.core.feature.payment.operation.nalog.NalogRouterImpl
import app.bank.client.core.feature.payment.operation.nalog.ShowMessageAction
import app.bank.client.core.feature.payment.operation.nalog.data.NalogInteractor
import app.bank.client.core.feature.payment.operation.nalog.data.NalogServiceHolder
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ModuleMarker
import app.config.StringResources
import app.config.countdown.HasCountdown
import app.config.features.details.CardRequisitesState
import app.config.otp.CountdownTimer
import app.config.otp.ShowCountdownAction
import app.fragment.FragmentAware
import app.nalog.list.model.Commission
import app.nalog.list.model.CommissionState
import app.nalog.list.model.DetailItem
import app.nalog.list.model.ExecutionResult
import app.nalog.list.model.LimitsState
import app.nalog.list.model.NalogConfirmState
import app.nalog.list.model.NalogDetailsState
import app.nalog.list.model.NalogOtpState
import app.nalog.list.model.NalogSelectState
import app.nalog.list.model.OtpRequest
import app.nalog.list.model.ProgressState
import app.nalog.model.NalogData
import app.nalog.model.NalogPayRequestData
import app.nalog.model.NalogPayState
import app.ui.util.formatAmount
import common.util.core.ext.sendCommand
import fenbevik.gateway.FenbeVikGateway
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogOtpScreen
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import java.math.BigDecimal
import java.util.UUID

/*
 * Paying a tax (FNS): its details and the account's choice, the payment's document with the bank's
 * commission, its execution and its SMS code.
 */

/** The confirmation's view model, as the execution names it. */
typealias NalogConfirmViewModel = NalogPresenter

/** The views of a tax's details. */
data class NalogDetailsHolder(
    val containerView: View,
    val navBar: NavigationToolBar,
    val targetHeader: ComponentWithHeaderView<TextView>,
    val target: TextView,
    val purposeHeader: ComponentWithHeaderView<TextView>,
    val purpose: TextView,
    val detailsBlock: View,
    val detailsInfoIcon: ImageView,
    val details: TextView,
    val detailsChevronIcon: ImageView,
    val sumHeader: ComponentWithHeaderView<TextView>,
    val sum: TextView,
    val error: ErrorInfobox,
    val action: ButtonView,
    val selectProgress: ProgressDialogHolder,
    val confirmProgress: ProgressDialogHolder
)

/** A change of the details' state once the tax is loaded. */
abstract class NalogLoaderState {
    abstract fun reduce(previousState: NalogDetailsState): NalogDetailsState
}

/**
 * A tax's details: the bank's data of it, whether the accounts and the day's limit allow paying it,
 * and its payment's document, made for the account chosen ([onPayClick] asks for one where there
 * are several).
 */
class NalogDetailsModel(
    private val source: StringResources,
    private val interactor: NalogInteractor,
    private val calculator: CommissionCalculator,
    private val router: NalogRouterImpl
) : BaseViewModel(), FragmentAware<Fragment> {

    val detailsState = MutableLiveData(NalogDetailsState())
    val confirmState = MutableLiveData<NalogConfirmState>()

    private var nalog: NalogData? = null
    private var loadedId: String? = null
    private var accounts: List<FinanceModel> = emptyList()
    private var choosing = false

    override fun attach(context: Fragment) = router.attach(context)

    /** Loads the tax [nalogId], unless it is the one shown; [limit] is the day's limit left and [limitError] why there is none, as the list had them. */
    fun load(nalogId: String, limit: BigDecimal?, limitError: String?, accounts: List<FinanceModel>) {
        this.accounts = accounts
        if (nalogId == loadedId) return
        loadedId = nalogId
        nalog = null
        detailsState.value = NalogDetailsState()
        scope.launch {
            val result = try {
                (interactor as NalogServiceHolder).service.fetchNalog(UUID.randomUUID().toString(), nalogId)
            } catch (e: Exception) {
                null
            }
            val data = result?.data
            if (nalogId != loadedId) return@launch
            if (data == null) {
                loadedId = null
                detailsState.value = detailsState.value!!.copy(selectState = NalogSelectState.Error(source.nalogErrorText))
                return@launch
            }
            nalog = data
            val sum = data.sum.toBigDecimalOrNull()
            detailsState.value = NalogLoaded(
                source,
                target = data.payeeName,
                purpose = data.purpose,
                sum = formatAmount(sum, "RUB"),
                details = details(data),
                hasSingleValidAccount = accounts.size == 1,
                hasValidAccounts = accounts.isNotEmpty(),
                limitsError = limitError,
                limitSumError = source.limitSumErrorText.takeIf { limit != null && sum != null && sum > limit }
            ).reduce(detailsState.value!!)
        }
    }

    /** The bank's message over the details; none leaves them as they are. */
    fun showDialog(message: String?) {
        message?.let { router.commandBuffer.sendCommand(ShowMessageAction(it)) }
    }

    /** Pays from the only account, or lets the user choose one of several. */
    fun onPayClick() {
        val single = accounts.singleOrNull()
        if (single != null) return createPayment(single)
        choosing = true
        router.openSelectAccount()
    }

    /** The account chosen for the payment: its document is made. */
    fun selectAccount(account: FinanceModel) {
        if (!choosing) return
        choosing = false
        createPayment(account)
    }

    /** The document is made: the confirmation shows it. */
    fun onConfirmed() {
        confirmState.value = NalogConfirmState.Closed
        router.openConfirm()
    }

    private fun createPayment(account: FinanceModel) {
        val data = nalog ?: return
        confirmState.value = NalogConfirmState.Loading
        scope.launch {
            confirmState.value = when (val commission = calculator.calculate(account, data)) {
                is Commission.CommissionError -> NalogConfirmState.Failed(commission.error ?: source.nalogErrorText)
                else -> NalogConfirmState.Confirmed(account, data, commission)
            }
        }
    }

    private fun details(data: NalogData): List<DetailItem> = listOf(
        source.nalogDocNoLabel to data.docNo,
        source.nalogDocDateLabel to data.docDate,
        source.nalogTaxPeriodLabel to data.taxPeriod,
        source.nalogPayeeInnLabel to data.payeeInn,
        source.nalogCbcLabel to data.CBC
    ).filter { it.second.isNotEmpty() }
}

/**
 * The tax's payment at the bank: its document made for an account, with the bank's commission
 * ([calculate]), and the document confirmed ([updateCommission]).
 */
class CommissionCalculator(
    private val source: StringResources,
    private val fenbeVikInteractor: FenbeVikGateway,
    private val nalogInteractor: NalogInteractor
) {

    private val service get() = (nalogInteractor as NalogServiceHolder).service

    suspend fun calculate(sourceFinance: FinanceModel, detailsModel: NalogData): Commission {
        val request = NalogPayRequestData(sourceFinance.accountCode, sourceFinance.branch, sourceFinance.currency)
        val result = try {
            service.createPayment(UUID.randomUUID().toString(), detailsModel.nalogId, request)
        } catch (e: Exception) {
            return Commission.CommissionError(null)
        }
        val data = result.data ?: return Commission.CommissionEmpty
        return when {
            data.state == NalogPayState.FAILED || data.id == null -> Commission.CommissionError(data.stateInfo)
            else -> Commission.CalculatedCommission(
                app.nalog.list.model.CalculatedCommission(data.id, data.amount, data.commissAmount.ifEmpty { "0" }, data.currency)
            )
        }
    }

    /** Confirms the document [accountId] of the tax [idOpMobile] for its [amount]: approved, refused, or waiting for its SMS code. */
    suspend fun updateCommission(idOpMobile: String, accountId: String, amount: BigDecimal?): ExecutionResult {
        val result = service.confirmPayment(UUID.randomUUID().toString(), idOpMobile, accountId, NalogPayRequestData(null, null, null))
        return when (result.data?.state) {
            NalogPayState.APPROVED -> ExecutionResult.SuccessResult(accountId, idOpMobile, paidClaim(amount))
            NalogPayState.CREATED, NalogPayState.CONFIRMED -> ExecutionResult.PendingResult(accountId)
            else -> ExecutionResult.FailureResult
        }
    }

    /** The result screen's data of a tax paid. */
    fun paidClaim(amount: BigDecimal?) =
        ClaimModel(TransferStatus.SUCCESS, source.nalogPaidTitle, null, null, formatAmount(amount, "RUB"), null, false)
}

/** The tax's details, one line each, in the details' sheet. */
class NalogDetailsBinder(adapter: BinderAdapter, private val source: ModuleMarker, private val details: List<DetailItem>?) :
    DataBinder<NalogDetailsBinder.Holder>(adapter) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = details?.size ?: 0

    override fun bindViewHolder(holder: Holder, position: Int) {
        val (name, value) = details!![position]
        holder.view.text = "$name\n$value"
    }
}

/**
 * The payment's SMS code: sent for the document when the bank asks for it ([sendOtp]), confirmed as
 * the user enters it, a new one on request; the tax paid opens the result.
 */
class NalogOtpModel(
    private val source: StringResources,
    private val gateway: FenbeVikGateway,
    private val calculator: CommissionCalculator,
    private val router: NalogRouterImpl
) : BaseViewModel(), FragmentAware<Fragment>, HasCountdown {

    override val countdown = CountdownTimer(source)

    private val state = MutableLiveData<NalogOtpState>()

    private var nalogId = ""
    private var documentId = ""
    private var otp: OtpRequest? = null
    private var amount: BigDecimal? = null

    fun getState(): MutableLiveData<NalogOtpState> = state

    fun getCodeModel() = countdown

    /** The phone the bank sent the code to. */
    fun getOtpHint(): String = otp?.phone.orEmpty()

    override fun attach(context: Fragment) = router.attach(context)

    /** The bank sent the code [otp] for the document [documentId] of the tax [nalogId]: the code's screen opens. */
    fun sendOtp(nalogId: String, documentId: String, otp: OtpRequest, amount: BigDecimal?) {
        this.nalogId = nalogId
        this.documentId = documentId
        this.amount = amount
        start(otp)
        router.openOtp()
    }

    private fun start(otp: OtpRequest) {
        this.otp = otp
        countdown.start(otp.timeout, null)
        countdown.dispatch(ShowCountdownAction(CODE_LENGTH))
        state.value = NalogOtpState.Show(null)
    }

    override fun onConfirmClick() {
        val request = otp ?: return
        val code = countdown.code
        state.value = NalogOtpState.Progress
        scope.launch {
            val executed = try {
                gateway.confirmOtp(documentId, request, code)
            } catch (e: Exception) {
                countdown.dispatch(app.config.otp.ShowErrorAction(source.otpWrongCodeMessage))
                state.value = NalogOtpState.Show(null)
                return@launch
            }
            state.value = if (executed == STATE_FAILED) NalogOtpState.Show(source.nalogErrorText) else NalogOtpState.Success(nalogId, code)
        }
    }

    override fun onResendClick() {
        state.value = NalogOtpState.Progress
        scope.launch {
            try {
                start(gateway.requestOtp(documentId))
            } catch (e: Exception) {
                state.value = NalogOtpState.Show(source.nalogErrorText)
            }
        }
    }

    /** The code confirmed the payment: the result shows it. */
    fun onOtpConfirmed(otpCode: String) = router.showResult(calculator.paidClaim(amount))

    override fun onBackClick() = router.goBack()

    override fun initialValue() = ""

    private companion object {
        const val CODE_LENGTH = 5
        const val STATE_FAILED = "FAILED"
    }
}

/** The code's input takes digits only. */
class NalogOtpValidator : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        source.subSequence(start, end).filter { it.isDigit() }.takeIf { it.length != end - start }
}

fun EditText.setValidator(validator: InputFilter) {
    filters = filters + validator
}

/** The countdown and the error under the code. */
class NalogOtpCodeObserver(private val screen: NalogOtpScreen) : Observer<CardRequisitesState> {
    override fun onChanged(value: CardRequisitesState) = screen.holder.renderResendTimer(value)
}

class NalogOtpStateObserver(private val screen: NalogOtpScreen) : Observer<NalogOtpState> {
    override fun onChanged(value: NalogOtpState) = screen.showState(value)
}

/** The bank's message read: the code's screen is left. */
class NalogOtpConfirmListener(private val screen: NalogOtpScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.dialog?.dismiss()
        screen.otpModel.onBackClick()
    }
}

/** The confirmation's back arrow. */
class NalogConfirmBackListener(private val screen: NalogConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.activity?.onBackPressed()
    }
}

/** Pays the tax as confirmed. */
class NalogConfirmClickHandler(private val screen: NalogConfirmScreen) {
    fun handle() {
        screen.confirmModel.let { model -> model.scope.launch(NalogExecExceptionHandler(model)) { model.startExecution() } }
    }
}

class NalogConfirmClickListener(private val handler: NalogConfirmClickHandler) : View.OnClickListener {
    override fun onClick(v: View?) = handler.handle()
}
