package app.replenishment.credit.coroutines

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.StringResources
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmStateKind
import app.bank.client.core.features.authorized.credit.replenishment.ui.ButtonState
import app.bank.client.core.features.authorized.credit.replenishment.ui.InputState
import app.fragment.FragmentAware
import app.navigation.navigate
import app.ui.util.formatAmount
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentType
import credit.pay.data.model.ExecuteRequest
import credit.pay.data.model.PaymentInfoResponse
import credit.pay.data.model.PrivatePayment
import credit.pay.repository.CreditPayRepositoryImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import replenishment.credit.ui.AmountFieldState
import replenishment.credit.ui.CardFieldState
import replenishment.credit.ui.CreditUiEvent
import replenishment.credit.ui.LoaderState
import replenishment.credit.ui.ScheduleParams
import replenishment.credit.ui.ScreenState
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import java.math.BigDecimal
import java.util.UUID

/**
 * A credit's top-up, shared by its amount, confirmation and SMS code screens: the credit's own
 * payee, or the payee found by the number of another person's card or contract, the account it is
 * paid from and the amount; the bank creates the payment, executes it and asks for the code.
 */
class ScreenModel internal constructor(
    val params: ScheduleParams,
    private val repository: CreditPayRepositoryImpl,
    val resources: StringResources,
    private val navigation: ScreenNavigationContext<Fragment>
) : BaseViewModel(), FragmentAware<Fragment> {

    /** A top-up of another person's credit: its payee is found by the number the user types. */
    private val byNumber = params.payTypes.any { it == PaymentType.REQUISITE_RBD_CLIENT_TRANSFER || it == PaymentType.REQUISITE_RFB_CLIENT_TRANSFER }

    private val state = MutableLiveData(
        ScreenState(
            if (byNumber) InputState.Empty else InputState.Filled(params.payeeNameToDisplay, params.payeeAccountNumber, true),
            if (byNumber) AmountFieldState.Hidden else AmountFieldState.Placeholder(resources.amountPlaceholder)
        )
    )
    private val progress = MutableLiveData(false)

    var numberChecked = !byNumber
    private var name = params.payeeName
    private var displayName = params.payeeNameToDisplay
    private var cardNumber = params.payeeAccountNumber
    private var payType = params.payTypes.first()
    private var number = ""
    private var amount = ""
    private var account: FinanceModel? = null
    private var errorCode: String? = null
    private var paymentId: String? = null
    private var authorization = ExecuteRequest()

    /** The phone the bank sent the code to, as its execute answer's authorization info names it. */
    var phone = ""
        private set

    override fun attach(context: Fragment) = navigation.attach(context)

    fun title(): String = resources.replenishmentTitle
    fun screenState(): LiveData<ScreenState> = state
    fun state(): LiveData<ScreenState> = state
    fun confirmation() = this
    fun progress(): LiveData<Boolean> = progress

    fun finance(): FinanceModel? = account
    fun amountText(): String = amount
    fun amountValue(): BigDecimal? = amount.replace(',', '.').replace(" ", "").toBigDecimalOrNull()
    fun recipient(): String = displayName
    fun destination(): String = cardNumber

    fun selectAccount(finance: FinanceModel) {
        account = finance
        update { it.copy(cardState = CardFieldState.Selected) }
    }

    fun setAmountText(text: String) {
        amount = text
        update { it }
    }

    /** The number of another person's card or contract; a complete one is checked with the bank (once: the field shows it again). */
    fun setNumber(text: String) {
        val digits = text.filter(Char::isDigit)
        if (numberChecked && digits == number) return
        number = digits
        if (!byNumber) return
        numberChecked = false
        if (number.length == 16 || number.length == 20) launch(CoroutineErrorHandler(CoroutineExceptionHandler, this)) { checkNumber() }
    }

    fun clearNumber() {
        number = ""
        numberChecked = false
        update { it.copy(inputState = InputState.Empty, amountState = AmountFieldState.Hidden) }
    }

    fun clearAmount() {
        amount = ""
        update { it.copy(amountState = AmountFieldState.Typed(resources.amountPlaceholder, false)) }
    }

    fun focusAmount(focused: Boolean) {
        if (focused && numberChecked) update { it.copy(amountState = AmountFieldState.Focused) }
    }

    /** Asks the bank whose credit the typed number is. */
    suspend fun runRequest(request: ConfirmModel) = request.request(number)

    suspend fun paymentInfo(number: String): PaymentInfoResponse {
        val response = repository.getPaymentInfo(number, params.type.name)
        response.details?.let { name = it.payeeName }
        return response.copy(details = response.details?.copy(cardNumber = number))
    }

    fun updateName(value: String) { displayName = value }
    fun updateCardNumber(value: String) { cardNumber = value }
    fun updateId(value: String) { payType = PaymentType.valueOf(value) }
    fun setErrorCode(code: String?) { errorCode = code }
    fun summary(): String = number

    /** The amount opens once the bank named a way of repayment the app knows. */
    fun eventFor(id: String): CreditUiEvent =
        if (PaymentType.values().any { it.name == id }) CreditUiEvent.Checked else CreditUiEvent.Error(resources.commonError)

    fun postEvent(event: CreditUiEvent) = update {
        when (event) {
            CreditUiEvent.Loading -> it.copy(inputState = InputState.Loading)
            CreditUiEvent.Checked -> it.copy(amountState = AmountFieldState.Placeholder(resources.amountPlaceholder))
            is CreditUiEvent.Success -> it.copy(inputState = InputState.Filled(event.name, event.summary, event.disabled), loaderState = LoaderState.Hidden)
            is CreditUiEvent.Error -> it.copy(inputState = InputState.Error(event.message), amountState = AmountFieldState.Hidden)
            CreditUiEvent.Failure -> it.copy(inputState = InputState.Empty)
        }
    }

    /** The error of the last request, with the link that repeats it. */
    fun showError() {
        progress.value = false
        val message = if (errorCode == null) resources.serviceError else resources.commonError
        update { it.copy(loaderState = LoaderState.Error(message), kind = ConfirmStateKind.Error(resources.commonError, message)) }
    }

    /** Repeats what failed: the check of the number, or the payment's creation. */
    fun retry() = if (numberChecked) onContinue() else setNumber(number)

    /** The form is complete: the bank creates the payment (or updates the one made before) and the confirmation opens. */
    fun onContinue() {
        if (!numberChecked) return
        val from = account ?: return
        val sum = amountValue() ?: return
        update { it.copy(loaderState = LoaderState.Fullscreen) }
        launch(CoroutineErrorHandler(CoroutineExceptionHandler, this)) {
            val payment = PrivatePayment(
                payType.name, "MOBILE", sum, params.currency, from.accountCode.orEmpty(), from.branch.orEmpty(), null,
                name, cardNumber, params.type.name
            )
            val id = paymentId
            val result = if (id == null) repository.createPrivatePayment(UUID.randomUUID().toString(), payment) else repository.updatePrivatePayment(id, payment)
            if (result.isError) {
                setErrorCode(result.errorCode)
                return@launch showError()
            }
            paymentId = result.id
            update { it.copy(loaderState = LoaderState.Hidden) }
            navigation.navigate { it.navigate(R.id.action_replenishment_credit_screen_to_confirm) }
        }
    }

    /** The user confirms, or asks the SMS step for a new code: the bank executes the payment and sends the code; the confirmation moves on to the SMS step, which stays. */
    fun execute() {
        val id = paymentId ?: return
        update { it.copy(kind = ConfirmStateKind.Loading) }
        launch(CoroutineErrorHandler(CoroutineExceptionHandler, this)) {
            val result = repository.execute(id, ExecuteRequest())
            if (result.isError) {
                setErrorCode(result.errorCode)
                return@launch showError()
            }
            authorization = ExecuteRequest(result.authorizationMethod, result.authorizationId)
            phone = result.phone.orEmpty()
            update { it.copy(kind = ConfirmStateKind.Loaded) }
            if (result.authorizationId == null) showResult() else navigation.navigate { if (it.currentDestination?.id == R.id.replenishment_credit_confirm_screen) it.navigate(R.id.action_replenishment_credit_confirm_to_otp) }
        }
    }

    /** The SMS code the user typed completes the payment. */
    fun confirmCode(code: String) {
        val id = paymentId ?: return
        progress.value = true
        update { it.copy(kind = ConfirmStateKind.Loading) }
        launch(CoroutineErrorHandler(CoroutineExceptionHandler, this)) {
            val result = repository.execute(id, authorization.copy(authorizationCode = code))
            progress.value = false
            if (result.isError) {
                setErrorCode(result.errorCode)
                return@launch update { it.copy(kind = ConfirmStateKind.Error(resources.commonError, result.errorMessage ?: resources.commonError)) }
            }
            update { it.copy(kind = ConfirmStateKind.Loaded) }
            showResult()
        }
    }

    fun closeError() = update { it.copy(kind = ConfirmStateKind.Idle) }

    private fun showResult() {
        val claim = ClaimModel(TransferStatus.SUCCESS, resources.replenishmentTitle, formatAmount(amountValue(), params.currency), null, displayName, null, false)
        navigation.navigate { it.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim)) }
    }

    /** Applies [change] and works out the button: the top-up is possible with the payee known, an account and an amount. */
    private fun update(change: (ScreenState) -> ScreenState) {
        val next = change(state.value!!)
        val sum = amountValue()
        val button = when {
            next.loaderState == LoaderState.Fullscreen -> ButtonState.Pending
            numberChecked && account != null && sum != null && sum.signum() > 0 ->
                ButtonState.Available("${resources.continueTitle} ${formatAmount(sum, params.currency)}")
            else -> ButtonState.Unavailable
        }
        state.value = next.copy(buttonState = button)
    }
}

/** Asks the bank whose credit a number is, for the credit type of [model]'s top-up. */
class ConfirmModel(private val model: ScreenModel) {
    suspend fun request(number: String): PaymentInfoResponse = model.paymentInfo(number)
}
