/*
 * Backs a loan details screen for one account code by keeping a LiveData state that change objects
 * reduce, and by routing button taps to screens through the router. Construction fills that state
 * with the product, the repayment details and the action links, sets up the paged history and
 * fetches the loan web link. A top-up goes from checkDirectDebit's payee through the limit check
 * to one of the transfer starters. Each failure on that path writes a message into state and
 * resets the replenish state to Idle. Outside init, every credit lookup by accountCode throws when
 * filter has no credit.
 */
package app.mobile.client.android.userstories.authorized.main.finance.credit.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.toLiveData
import app.banking.mobile.core.LocaleProvider
import app.config.StringResources
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.finance.repository.FinanceRepository
import app.fragment.FragmentAware
import app.dto.switchmap.LimitInteractor
import app.dto.switchmap.model.LimitData
import app.mobile.client.android.userstories.authorized.main.debit.domain.DirectDebitInteractor
import app.ui.finance.overdraft.maps.LinkInteractor
import app.ui.finance.overdraft.maps.LinkService
import app.mobile.client.android.userstories.authorized.main.finance.credit.domain.CreditInteractor
import app.ui.switchmap.finance.CreditAuditor
import app.mobile.client.android.userstories.authorized.main.finance.details.navigation.ConfirmAction
import app.finance.navigation.CreditInfoRouting
import app.mobile.client.android.userstories.authorized.main.finance.details.navigation.CreditInfoStateChange
import app.finance.navigation.ActionsUpdate
import app.finance.navigation.CreditsUpdate
import app.mobile.client.android.userstories.authorized.main.finance.details.navigation.LinkAction
import app.finance.navigation.RepaymentUpdate
import app.mobile.client.android.userstories.authorized.main.finance.details.navigation.ShowAction
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.ReplenishState
import app.finance.navigation.state.TitleState
import app.product.interactor.ProductDetailsSource
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.LoadState
import app.history.paging.AccountHistoryDataSourceFactory
import app.mobile.client.android.userstories.authorized.payments.credit.CreditPayInteractor
import app.mobile.client.android.userstories.authorized.payments.credit.model.PayeeData
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentType
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentTypeResponse
import app.finance.model.Credit
import app.finance.mapping.CreditActionNameInteractor
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ru.teltarel.mbdg.android.client_sdk.dto.LimitType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.datasource.models.OperationId
import app.source.model.ButtonParams
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view.CreditInfoScreen
import timber.log.Timber
import java.math.BigDecimal

/**
 * Every dependency is bound to the single accountCode given here, and every lookup and call below
 * uses that same code.
 */
class CreditInfoViewModel(
    private val accountCode: String,
    private val router: CreditInfoRouting,
    private val creditInteractor: CreditInteractor,
    private val repayment: ProductDetailsSource,
    private val actions: LinkService,
    private val historyInteractor: HistoryItemSource,
    private val account: HistoryMarker,
    private val linkInteractor: LinkInteractor,
    private val iSourceTitle: StringResources,
    private val filter: FinanceRepository,
    private val directDebitInteractor: DirectDebitInteractor,
    private val creditActionNameInteractor: CreditActionNameInteractor,
    private val creditPayInteractor: CreditPayInteractor,
    private val limitInteractor: LimitInteractor,
    private val auditInteractor: AuditInteractor
) : BaseViewModel(), FragmentAware<CreditInfoScreen> {

    /**
     * Web link for loan chapters, written only by loadLink's coroutine and read by onActionClick.
     * It stays null until a fetch succeeds, and a fetch can also set it back to null.
     */
    var link: String? = null

    /**
     * Starts non-null from a default CreditInfoState, so the state.value?.let guards below pass
     * unless something sets the value to null.
     */
    val state = MutableLiveData(CreditInfoState())
    /**
     * Handed to the history data source factory. This class only exposes it to the screen.
     */
    val historyState = MutableLiveData<LoadState>()
    /**
     * Built on first use, which is the init audit when the credit exists.
     */
    val auditor: CreditAuditor by lazy { CreditAuditor(auditInteractor) }

    /**
     * Declared without an initializer, so the init block must assign it before construction ends.
     */
    var historyFactory: AccountHistoryDataSourceFactory

    /**
     * Parent job of the history scope. As a SupervisorJob, one failed child does not cancel the
     * other history loads.
     */
    private val historyJob = SupervisorJob()

    override fun onCleared() {
        // Cancelling here stops any history page still loading once the view model is cleared.
        historyJob.cancel()
        super.onCleared()
    }

    /**
     * The screen reaches the router only if the router implements FragmentAware. The unchecked
     * cast assumes that router expects a CreditInfoScreen.
     */
    override fun attach(context: CreditInfoScreen) {
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<CreditInfoScreen>).attach(context)
        }
    }

    /**
     * Order matters: updateState sets the title and credits first, and each later applyChange
     * reduces the state that the previous step left.
     */
    init {
        updateState()

        repayment.getProductDetails(accountCode)?.let {
            applyChange(RepaymentUpdate(it))
        }

        // If fetchLinks fails, the error is only logged and no ActionsUpdate is applied.
        launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
            applyChange(ActionsUpdate(actions.fetchLinks(accountCode)))
        }

        // The history pages are loaded in their own scope
        val historyExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        // History loads run on the IO dispatcher under historyJob, with their failures logged by
        // the handler.
        val historyScope = CoroutineScope(Dispatchers.IO + historyJob + historyExceptionHandler)
        val factory = AccountHistoryDataSourceFactory(
            accountCode,
            historyScope,
            account,
            MutableLiveData(),
            historyInteractor,
            historyState
        )
        // A page size of 1 makes each page request ask for one item.
        factory.toLiveData(Config(pageSize = 1))
        historyFactory = factory

        // Preloads the link quietly: a null action and openAfterLoad false mean failures are only
        // logged and nothing opens.
        loadLink(null, false)

        // Unlike the other lookups, a missing credit here does not throw. It only skips the audit.
        val credit = filter.getCredit(accountCode)

        if (credit != null) {
            auditor.audit(credit, "init_mortgage_audit")
        }
    }

    fun onRefresh() = router.closeScreen()

    /**
     * Throws IllegalStateException when filter has no credit for accountCode.
     */
    fun isCreditRb(): Boolean {
        val credit = filter.getCredit(accountCode) ?: error("Credit not found")
        return credit.financeType == FinanceType.CREDIT_RB
    }

    /**
     * With no product, the title gets a null name and CreditsUpdate receives an empty list.
     * Otherwise the list holds exactly that one product.
     */
    fun updateState() {
        val product = creditInteractor.getCreditProduct(accountCode)

        val result = product?.let { listOf(it) } ?: emptyList()

        state.value?.let {
            state.value = it.copy(title = TitleState.CreditDescription(product?.name))
        }

        applyChange(CreditsUpdate(result))
    }

    /**
     * Each change computes the next state from the current one. If state.value were null, the
     * change is dropped.
     */
    fun applyChange(change: CreditInfoStateChange) {
        state.value?.let {
            state.value = change.reduce(it)
        }
    }

    /**
     * The credit lookup and the audit run before launch, so a missing credit throws to the caller
     * instead of reaching the handler.
     */
    fun manageDirectDebit() {
        val handler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        val credit = filter.getCredit(accountCode) ?: error("Credit not found")
        auditor.audit(credit, OperationId.MANAGE_DIRECT_DEBIT.name)
        launch(handler) {
            handlePaymentType(directDebitInteractor.checkDirectDebit(credit), credit)
        }
    }

    /**
     * Launched without an exception handler, unlike the other launches here.
     */
    fun autorepayment() {
        launch {
            creditPayInteractor.autorepayment(accountCode)
        }
    }

    /**
     * The lookup runs inside the coroutine, so a missing credit, like any other failure here, goes
     * to the handler and is only logged.
     */
    fun allClear() {
        val handler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        launch(handler) {
            val credit = filter.getCredit(accountCode) ?: error("Credit not found")
            val response = directDebitInteractor.checkDirectDebit(credit)
            // With no payee the limit check is skipped and the response goes to handlePaymentType,
            // which reports an error response.
            val paymentType = response.payee?.paymentType ?: return@launch handlePaymentType(response, credit)
            // The limit is checked only after a payee with a payment type is known, because
            // checkLimit picks the limit item by that type.
            val limitResponse = limitInteractor.checkLimit(credit)

            // When checkLimit returns false, it has already shown the reason, so nothing more is
            // done here.
            if (checkLimit(limitResponse, paymentType, credit.financeType)) {
                handlePaymentType(response, credit)
            }
        }
    }

    fun refreshCreditDescription() = updateState()

    /**
     * The action is audited first for every finance type, but only the four types listed open the
     * web page. Any other type stops after the audit.
     */
    fun onActionClick(action: String) {
        val credit = filter.getCredit(accountCode) ?: error("Credit not found")
        auditor.audit(credit, action)
        when (credit.financeType) {
            FinanceType.MORTGAGE,
            FinanceType.CREDIT_DOM,
            FinanceType.CREDIT_RFB,
            FinanceType.CARLOAN -> {
                val tr = link

                if (tr != null) {
                    // If the interactor has no name for this action and type, the credit's own
                    // name becomes the page title.
                    val name = creditActionNameInteractor.getName(action, credit.financeType)
                        ?: credit.name
                    val country = LocaleProvider.locale.country

                    // The query is appended with '&', so the link is expected to carry a query
                    // already. For country DE and action X, the suffix is
                    // "&channel=android&theme=light&locale=DE&chapter=X".
                    router.openCreditWeb(
                        BannerModel(
                            name,
                            "$tr&channel=android&theme=light&locale=$country&chapter=$action",
                            credit.financeType
                        )
                    )
                } else {
                    // Fetches the link and calls back here once it is non-null, which then takes
                    // the branch above. If the fetch fails, the link dialog is shown instead.
                    loadLink(action, true)
                }
            }
            else -> Unit
        }
    }

    /**
     * An action button of the page: a top-up (of the loan, or of the account its direct debit takes
     * from) checks how the credit is repaid and starts that way, the schedule and the direct debit's
     * sheet open theirs, as does the bank's own loan its early repayment;
     * any other action opens its loan page chapter.
     */
    fun onActionsItemClick(operationButton: ButtonParams, productId: String) = when (operationButton.action) {
        OperationId.ACCOUNT_TRANSFER_TRG, OperationId.REPLENISHMENT -> allClear()
        OperationId.REQUEST_PAYMENT_SCHEDULE, OperationId.AMORTIZATION_SCHEDULE -> openSchedule()
        OperationId.REPLENISH_REPAYMENT_ACCOUNT -> allClear()
        OperationId.MANAGE_DIRECT_DEBIT -> autorepayment()
        // Only a CREDIT_RB loan opens the in-app early repayment screen. Other loans open the web
        // chapter named by the enum name.
        OperationId.EARLY_REPAYMENT -> if (isCreditRb()) router.openEarlyRepayment(accountCode) else onActionClick(operationButton.action.name)
        else -> onActionClick(operationButton.action.name)
    }

    fun openSchedule() = router.openCreditSchedule(accountCode)

    /** The account the credit is repaid from opens its own page. */
    fun onRepaymentClick(id: String) = router.openProductInfo(id)
    /**
     * The second argument of the router call is always null here.
     */
    fun showLimitError(text: String) = router.openLimitError(text, null)
    fun openDocument(url: String) = router.openDocument(url)

    /**
     * The transfer starts only when the payee name, account number and BIC are all present.
     * Otherwise the state gets a common error and the replenish state returns to Idle.
     */
    fun startOtherBankTransfer(payee: PayeeData, credit: Credit) {
        if (payee.payeeName != null && payee.accountNumber != null && payee.bankBic != null) {
            launch {
                creditPayInteractor.startOtherBankTransfer(credit, payee)
            }
        } else {
            Timber.e("Nullable payee data")
            applyChange(ConfirmAction(iSourceTitle.commonError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
        }
    }

    /**
     * Same check as startOtherBankTransfer, but a complete payee goes to the RBD transfer instead.
     */
    fun startRbdTransfer(payee: PayeeData, credit: Credit) {
        if (payee.payeeName != null && payee.accountNumber != null && payee.bankBic != null) {
            launch {
                creditPayInteractor.startRbdTransfer(credit, payee)
            }
        } else {
            Timber.e("Nullable payee data")
            applyChange(ConfirmAction(iSourceTitle.commonError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
        }
    }

    /**
     * Picks the transfer from payment type and the direct debit flag. An own account with direct
     * debit takes an internal transfer. RBD own without direct debit takes RBD. RFB own without
     * direct debit takes RBD for a salary project and another-bank transfer otherwise. RFB client
     * always takes another-bank transfer. RBD client always shows an error.
     */
    fun handlePaymentType(response: PaymentTypeResponse, credit: Credit) {
        if (response.isError) {
            Timber.e("PaymentType response is error")
            applyChange(ConfirmAction(iSourceTitle.serviceError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
            return
        }

        // A response that is not an error but has no payee ends here with no state change.
        val success = response.payee ?: return
        val paymentKind = success.paymentType
        val isDirectDebit = success.isDirectDebit

        if (paymentKind == PaymentType.INTERNAL_OWN_ACCOUNT && isDirectDebit) {
            // The internal transfer needs the repayment account id. Without it, a repayment
            // account error is shown.
            if (success.repaymentAccountId != null) {
                launch {
                    creditPayInteractor.startInternalTransfer(success, credit)
                }
            } else {
                Timber.e("repaymentAccountId is null")
                applyChange(ConfirmAction(iSourceTitle.repaymentAccountError))
                state.value?.let {
                    state.value = it.copy(replenishState = ReplenishState.Idle)
                }
            }
        } else if (paymentKind == PaymentType.REQUISITE_RBD_OWN_TRANSFER && !isDirectDebit) {
            return startRbdTransfer(success, credit)
        } else if (paymentKind == PaymentType.REQUISITE_RFB_OWN_TRANSFER && !isDirectDebit) {
            // The salary project flag is looked up by the credit's product code, not by
            // accountCode.
            val isSalaryProject = creditInteractor.isSalaryProject(credit.productCode)

            if (isSalaryProject) {
                return startRbdTransfer(success, credit)
            } else {
                return startOtherBankTransfer(success, credit)
            }
        } else if (paymentKind == PaymentType.REQUISITE_RBD_CLIENT_TRANSFER) {
            Timber.e("Case for another client is not available here")
            applyChange(ConfirmAction(iSourceTitle.commonError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
        } else if (paymentKind == PaymentType.REQUISITE_RFB_CLIENT_TRANSFER) {
            return startOtherBankTransfer(success, credit)
        } else {
            // Only logged: no message is shown and the replenish state is left as it was.
            Timber.e("Case for $paymentKind and dd is $isDirectDebit is not available")
        }
    }

    /**
     * Returns true only when the response succeeded, the payment type maps to an operation type, a
     * limit exists for that type and its amount is above zero. Each false case has already shown
     * its own message.
     */
    fun checkLimit(
        response: LimitData,
        paymentType: PaymentType,
        fin: FinanceType
    ): Boolean {
        if (!response.isSuccess) {
            Timber.e("Limit response is error")
            applyChange(ConfirmAction(iSourceTitle.serviceError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
            return false
        }

        val data = response.limits

        // Both RFB payment types share OTHER_BANK_TRANSFER. Any other type throws, which in
        // allClear reaches its handler.
        val operationType = when (paymentType) {
            PaymentType.INTERNAL_OWN_ACCOUNT -> OperationType.INTERNAL_TRANSFER
            PaymentType.REQUISITE_RBD_OWN_TRANSFER -> OperationType.RBD_OWN_TRANSFER
            PaymentType.REQUISITE_RBD_CLIENT_TRANSFER -> OperationType.RBD_CLIENT_TRANSFER
            PaymentType.REQUISITE_RFB_OWN_TRANSFER -> OperationType.OTHER_BANK_TRANSFER
            PaymentType.REQUISITE_RFB_CLIENT_TRANSFER -> OperationType.OTHER_BANK_TRANSFER
            else -> error("$paymentType is not supported for replenishment credit")
        }

        // Takes the first limit whose operation type matches. For example,
        // REQUISITE_RBD_OWN_TRANSFER looks for an RBD_OWN_TRANSFER entry.
        val limitItem = data.find {
            it.operationType == operationType
        }

        if (limitItem == null) {
            Timber.e("limit by operation type not found")
            applyChange(ConfirmAction(iSourceTitle.limitNotFoundError))
            state.value?.let {
                state.value = it.copy(replenishState = ReplenishState.Idle)
            }
            return false
        }

        // The amount is what the limit still allows: with nothing left the payment stops with a
        // message chosen by limit type and the count flag, and returns false.
        if (limitItem.amount <= BigDecimal.ZERO) {
            val limitType = limitItem.limitType
            val isCountExceeded = limitItem.isCountExceeded

            // For example, a DAILY limit with the count not exceeded gives mortgageLimitError for
            // MORTGAGE, dailyLimitError for CARLOAN, and no message for any other type, yet the
            // method still returns false.
            if (limitType == LimitType.DAILY && isCountExceeded) {
                showLimitError(iSourceTitle.dailyCountLimitError)
            } else if (limitType == LimitType.DAILY && !isCountExceeded) {
                when (fin) {
                    FinanceType.MORTGAGE, FinanceType.CREDIT_DOM -> showLimitError(iSourceTitle.mortgageLimitError)
                    FinanceType.CARLOAN, FinanceType.CREDIT_RFB -> showLimitError(iSourceTitle.dailyLimitError)
                    else -> Unit
                }
            } else if (limitType == LimitType.MONTHLY && isCountExceeded) {
                showLimitError(iSourceTitle.monthlyCountLimitError)
            } else if (limitType == LimitType.MONTHLY && !isCountExceeded) {
                when (fin) {
                    FinanceType.MORTGAGE, FinanceType.CREDIT_DOM -> showLimitError(iSourceTitle.mortgageLimitError)
                    FinanceType.CARLOAN, FinanceType.CREDIT_RFB -> showLimitError(iSourceTitle.monthlyLimitError)
                    else -> Unit
                }
            } else {
                // A limit type other than DAILY or MONTHLY throws instead of showing a message.
                error("$limitType is not supported")
            }
            return false
        }

        return true
    }

    /**
     * Mortgage and CREDIT_DOM allow RBD transfers, while CREDIT_RFB and CARLOAN allow other-bank
     * transfers. Both groups allow internal transfers, and any other finance type throws.
     */
    fun allowedPaymentTypes(financeType: FinanceType): List<OperationType> {
        return when (financeType) {
            FinanceType.MORTGAGE,
            FinanceType.CREDIT_DOM -> {
                listOf(
                    OperationType.INTERNAL_TRANSFER,
                    OperationType.RBD_OWN_TRANSFER,
                    OperationType.RBD_CLIENT_TRANSFER
            ) }

            FinanceType.CREDIT_RFB,
            FinanceType.CARLOAN -> {
                listOf(
                    OperationType.INTERNAL_TRANSFER,
                    OperationType.OTHER_BANK_TRANSFER
            ) }

            else -> error("not supported financeType")
        }
    }

    /**
     * The credit lookup runs before launch, so a missing credit throws to the caller, not into the
     * handler.
     */
    fun loadLink(action: String?, openAfterLoad: Boolean) {
        val credit = filter.getCredit(accountCode) ?: error("Credit not found")

        launch(CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
            // The dialog appears only when the caller asked to open the link, so the quiet preload
            // from init never shows it.
            if (openAfterLoad) {
                showLinkDialog()
            }
        }) {
            // Overwrites any earlier link, possibly with null.
            link = linkInteractor.getLink(credit)

            // The re-entry happens only when the fetch gave a link, so onActionClick takes the web
            // branch and does not fetch again.
            if (openAfterLoad && action != null && link != null) {
                onActionClick(action)
            }
        }
    }

    /**
     * Sets the dialog's title and text through LinkAction first, then applies ShowAction to
     * display it.
     */
    private fun showLinkDialog() {
        applyChange(LinkAction(iSourceTitle.linkTitle, iSourceTitle.linkText))
        applyChange(ShowAction)
    }
}
