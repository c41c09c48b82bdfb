/*
 * Backs a deposit-opening confirmation screen. It keeps the entered amount, the chosen funding
 * account, the loaded precondition terms and the deposit data, and turns them into a DepositState
 * held in LiveData. Amount edits and account changes both go through validateAmount, which picks
 * one StateUpdate and applies it onto the current state. loadDeposit and setAmount run suspend
 * work on scope, and any failure there is sent to showMessage. setDepositData must come before any
 * validation or formatting, and the precondition and account must be set before submitDeposit
 * builds a DepositResult for the router.
 */
package app.deposit.confirm

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.banking.mobile.core.LocaleProvider
import app.config.ScreenSource
import app.base.BaseViewModel
import app.banking.mobile.core.features.common.ui.view.utils.ViewUtils
import app.banking.mobile.core.features.products.deposits.opening.domain.AccountFactory
import app.banking.mobile.core.features.products.deposits.opening.domain.AmountFormatter
import app.banking.mobile.core.features.products.deposits.opening.domain.CalculationSource
import app.banking.mobile.core.features.products.deposits.opening.domain.CommissionCalculator
import app.banking.mobile.core.features.products.deposits.opening.domain.ConditionLinkMapper
import app.banking.mobile.core.features.products.deposits.opening.domain.DefaultAccountFactory
import app.banking.mobile.core.features.products.deposits.opening.domain.DepositCalculatorProvider
import app.banking.mobile.core.features.products.deposits.opening.domain.DocumentListBuilder
import app.banking.mobile.core.features.products.deposits.opening.domain.InterestCalculator
import app.deposit.model.PreconditionForm
import deposit.presentation.binding.DepositRouterImpl
import deposit.presentation.binding.DepositScreenContract
import deposit.presentation.binding.PopBackStackAction
import deposit.presentation.binding.ShowRatesEvent
import deposit.presentation.binding.ShowTermsEvent
import app.deposit.model2.DepositData
import app.deposit.model2.DepositLink
import app.deposit.model2.DepositResult
import app.deposit.model2.SelectFinanceModel
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.DepositState
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.ErrorAmountState
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.InsufficientFundsState
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.ResetState
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.StateUpdate
import app.banking.mobile.core.features.products.deposits.opening.presentation.state.ValidState
import app.fragment.FragmentAware
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import shared.common.utils.extensions.sendEvent
import common.extensions.toCurrencySymbol
import java.math.BigDecimal
import java.util.Locale

class DepositOpenPresenter(
    private val router: DepositScreenContract,
    internal val interactor: CalculationSource
) : BaseViewModel(), FragmentAware<Fragment> {

    private val interestCalculator = InterestCalculator()
    /**
     * Both lazy helpers receive this presenter, and they are first created when submitDeposit
     * reads their value.
     */
    internal val rateProvider = lazy { ConditionLinkMapper(this) }
    private val accountFactory: AccountFactory = DefaultAccountFactory()
    internal val commissionCalculator: DepositCalculatorProvider = CommissionCalculator()
    internal val offerBuilder = lazy { DocumentListBuilder(this) }
    private val amountFormatter = AmountFormatter()

    /**
     * Starts at zero and is read only by submitDeposit as input to the commission calculation;
     * nothing in this class writes it.
     */
    internal var revenue = BigDecimal.ZERO
    /**
     * Passed into DepositResult; it is set through setBusy and by loadDeposit from the
     * precondition's capitalization flag.
     */
    private var busy: Boolean = false
    /**
     * Starts with a default DepositState so updateState always has a value to apply the next
     * update onto.
     */
    private val state: MutableLiveData<DepositState> = MutableLiveData(DepositState())
    /**
     * Keeps the last raw input so a change of account can re-validate the same text against the
     * new balance.
     */
    private var amountText: CharSequence = BigDecimal.ZERO.toString()
    private var amount: BigDecimal = BigDecimal.ZERO
    private lateinit var source: ScreenSource
    private var financeModel: FinanceModel? = null
    private var account: SelectFinanceModel? = null
    private lateinit var precondition: PreconditionForm
    private lateinit var data: DepositData

    fun getPrecondition() = precondition
    fun getAccount() = account
    fun getSource() = source
    fun isBusy(): Boolean = busy
    fun getState() = state
    fun getDepositData() = data
    fun getAmount(): BigDecimal = amount

    fun setSource(source: ScreenSource) {
        this.source = source
    }

    fun onAmountChanged(value: CharSequence) {
        ViewUtils.resetFocus()
        amountText = value
        validateAmount(value)
    }

    /**
     * The fragment is forwarded only when the router itself is FragmentAware; otherwise the call
     * has no effect.
     */
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun setDepositData(data: DepositData) {
        this.data = data
    }

    fun setFinanceModel(source: FinanceModel) {
        // An equal model is ignored, so the account is not rebuilt and the amount is not
        // re-validated.
        if (source == financeModel) return
        financeModel = source
        // The account code is dereferenced with !!, so a model without oldAccountCode throws here.
        account = accountFactory.create(
            source.oldAccountCode!!,
            source.calculateFullAmount(),
            source.getFormattedFullAmount(),
            source.name
        )
        // Re-checks the kept text against the new balance: 50000 against a 30000 account gives
        // InsufficientFundsState, and after switching to an 80000 account it gives ValidState if
        // it lies within minSum and maxSum.
        validateAmount(amountText)
    }

    fun openTerms() {
        (router as DepositRouterImpl).events.sendEvent(ShowTermsEvent)
    }

    fun openRates() {
        (router as DepositRouterImpl).events.sendEvent(ShowRatesEvent)
    }

    fun navigateBack() {
        (router as DepositRouterImpl).events.sendEvent(PopBackStackAction)
    }

    /**
     * Checks run in order, zero, below minSum, above maxSum, above balance. For example, with
     * minSum 10000, maxSum 1000000, balance 5000 and input 20000, the bounds pass and the balance
     * check gives InsufficientFundsState.
     */
    private fun validateAmount(source: CharSequence) {
        val amount: BigDecimal = ViewUtils.parseAmount(source.toString())
        // With no account selected the balance counts as zero, so any nonzero amount within bounds
        // ends in InsufficientFundsState.
        val account = this.account?.value ?: BigDecimal.ZERO
        val data = this.data
        val state: StateUpdate

        if ((ViewUtils.isEqualAmount(amount, BigDecimal.ZERO))) {
            state = ResetState(formatAmountWords())
        } else if (amount < data.minSum) {
            state = ErrorAmountState(formatAmountWords())
        } else if (amount > data.maxSum) {
            state = ErrorAmountState(formatAmountWords())
        } else if (amount > account) {
            state = InsufficientFundsState(
                "Не хватает средств для открытия вклада."
            )
        } else {
            state = ValidState(formatAmountWords())
        }
        // The parsed amount is stored even when it is invalid, so submitDeposit uses the last
        // input whatever state it produced.
        this.amount = amount
        updateState(state)
    }

    fun setBusy(b: Boolean) {
        busy = b
    }

    fun setPrecondition(form: PreconditionForm) {
        precondition = form
    }

    fun loadDeposit() {
        val handler = CoroutineExceptionHandler { _, t ->
            showMessage(
                "", "$t"
            )
        }
        // Failures in the loading lambda reach the handler and are shown as a message, and then
        // the flag below is not set.
        scope.launch(handler) {
            PreconditionSuspendLambda(this@DepositOpenPresenter).invoke(this)
            // The capitalization switch shows the loaded terms' value, so the flag starts from it.
            if (::precondition.isInitialized) setBusy(precondition.capitalization == true)
        }
    }

    /**
     * Reads data, so it throws if setDepositData has not been called yet.
     */
    fun formatAmountWords(): CharSequence {
        return amountFormatter.format(
            data.currency,
            data.minSum,
            data.maxSum,
        )
    }

    fun setAmount(value: BigDecimal) {
        // Stores the value without validateAmount, so the state is not recomputed for it.
        this.amount = value
        val handler = CoroutineExceptionHandler { _, t ->
            showMessage(
                "", "$t"
            )
        }
        scope.launch(handler) {
            CalculationSuspendLambda(this@DepositOpenPresenter).invoke(this)
        }
    }

    internal fun updateState(state: StateUpdate) {
        // StateUpdate.apply derives the new state from the current one, and assigning value
        // requires the main thread.
        this.state.value?.let { value ->
            this.state.value = state.apply(value)
        }
    }

    fun showMessage(value: CharSequence, content: String?) {
        (router as DepositRouterImpl).showMessage(value, content)
    }

    fun submitDeposit() {
        val dData = data

        val amount = amount
        val depositData = data
        // The schedule uses the stored amount with the deposit's currency and date.
        val schedule = interestCalculator.calculate(amount, depositData.currency, depositData.date)

        val depositRate = depositData.rate
        val depositRates = commissionCalculator.calculate(
            depositRate, revenue, depositData.currency, precondition.features
        )
        // Reads precondition, which throws if loadDeposit or setPrecondition has not set it.
        val docs = offerBuilder.value.buildDeposits(precondition)
        // The title is uppercased with the app locale rather than the device default.
        val locale: Locale = LocaleProvider.locale

        val result = DepositResult(
            dData.issueId,
            precondition.title.uppercase(locale),
            precondition.subTitle,
            amount,
            precondition.currency,
            precondition.code,
            dData.termId,
            dData.rate,
            schedule,
            depositRates,
            docs,
            account?.productId!!,
            account!!,
            busy,
            true,
            rateProvider.value.link(precondition.conditionLink)
        )
        (router as DepositRouterImpl).submit(result)
    }

    fun openLink(link: DepositLink) {
        // The link's url is parsed as-is and handed to the router to open.
        val uri = Uri.parse(link.url)
        (router as DepositRouterImpl).openUri(uri)
    }

    fun getFormattedCurrency(): String {
        // Converts the deposit's currency code to its display symbol.
        return data.currency.toCurrencySymbol()
    }
}
