/*
 * Drives a money-transfer screen: it holds the chosen source product, recipient, amount and
 * comment, checks the amount against balance and loaded limits, and asks the interactor to create
 * or update a transfer whose returned commission is then shown. All UI state lives in one
 * TransferState in stateLiveData, replaced either by copies or through UpdateAction.reduce. The
 * init block fills recipient, amount and comment from prefillData when present and starts loading
 * limits. Afterwards updateFinanceModel is the gate: it launches submit only when a source, a
 * recipient and a non-empty amount all exist. submit copies those inputs into transferDraft and
 * routes to sendTransfer or sendTemplateTransfer, and exits and failures record timing through the
 * audit interactor.
 */
package transfer.presentation

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.cards.mapping.formatByPattern
import app.config.AppConstants
import app.config.CurrencyCodes
import app.config.ModuleMarker
import app.dto.switchmap.LimitInteractor
import app.dto.switchmap.LimitValidator
import app.dto.switchmap.model.LimitData
import app.dto.switchmap.model.LimitResult
import app.finance.format.formatMoney
import app.finance.format.formatText
import app.navigation.FragmentRouter
import app.productinfo.binders.getSourceValueByCode
import app.productinfo.binders.isCardInput
import app.dto.switchmap.LimitInteractorImpl
import payment.request.builder.PaymentRequestFactory
import app.template.request.TemplateDataPaymentModel as SaveTemplateModel
import app.template.data.PayeeInfo
import app.template.data.TemplateElementsDataModel
import app.template.data.TemplateOperationType as TemplateTransferType
import app.transfer.interactor.TransferInteractor
import app.transfer.interactor.model.PaymentResult
import app.transfer.interactor.model.Recipient
import app.transfer.interactor.model.SelectorMode
import app.ui.util.currencySymbol
import app.common.errors.handleErrorCode
import app.ui.util.openScreen
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import transfer.presentation.state.AmountInvalid
import transfer.presentation.state.AmountValid
import transfer.presentation.state.ButtonState
import transfer.presentation.state.CommissionLoaded
import transfer.presentation.state.CommissionState
import transfer.presentation.state.RecipientAccepted
import transfer.presentation.state.RecipientRejected
import transfer.presentation.state.SourceSelected
import transfer.presentation.state.SourceState
import transfer.presentation.state.TransferDenied
import transfer.presentation.state.TransferEvent
import transfer.presentation.state.TransferState
import transfer.presentation.state.TransferStateAction
import transfer.presentation.state.UpdateAction

/**
 * TransferPresenter – ViewModel for the transfer flow.
 */
class TransferPresenter(
    val prefillData: TemplateElementsDataModel?,
    private val source: ModuleMarker,
    private val router: Router,
    private val interactor: TransferInteractor,
    private val limitInteractor: LimitInteractor,
    private val limitValidator: LimitValidator,
    private val templateMapper: PaymentRequestFactory,
    private val auditInteractor: AuditInteractor,
) : BaseViewModel() {

    /**
     * Filled asynchronously from init; while it is null, validateAmount skips the limit check and
     * limitsHint returns empty text.
     */
    var limits: LimitData? = null

    /**
     * Source product, set only through selectSource; its balance caps the amount, and its ids and
     * currency are copied into the draft by submit.
     */
    var financeModel: FinanceModel? = null
        private set

    /**
     * Built in sendTransfer's INTP.00005 branch; it stays null whenever prefillData is present,
     * because the local model is only created when prefillData is null.
     */
    var templateModel: SaveTemplateModel? = null
        private set

    /**
     * Shared by submit, both send methods and the audit calls. Once a response sets paymentId,
     * later submits update that payment instead of creating a new one.
     */
    var transferDraft: PaymentResult = PaymentResult.empty()
        private set

    /**
     * Raw text as last entered; onAmountChanged compares against it, so identical input is
     * ignored.
     */
    var amountInput: String = ""
        private set

    /**
     * Fixed for the presenter's lifetime and passed to every flushCategoryMeter call, so all audit
     * records of one flow share it.
     */
    val operationId: String = UUID.randomUUID().toString()

    /**
     * Runs the submit coroutines started by updateFinanceModel; with SupervisorJob, one failed
     * launch does not cancel the scope for later ones.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Used for the limits load started in init.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Every writer reads the current value and sets a new one; LiveData's value setter must be
     * called on the main thread.
     */
    val stateLiveData: MutableLiveData<TransferState> = MutableLiveData(TransferState())

    /**
     * Set from prefillData in init or from a picked card in handleState; submit returns without
     * sending while it is null.
     */
    var recipient: Recipient? = null
        private set

    /**
     * Sent only when submit runs with withComment true; null and empty are treated alike there.
     */
    var comment: String? = null
        private set

    /**
     * Assigned at the end of init; reportResult and handleError subtract it from elapsedRealtime
     * to get the flow's duration in milliseconds.
     */
    var startTime: Long
        private set

    init {
        // Each payee kind becomes a Recipient whose number is formatted for display while code
        // keeps the raw value; any other payee kind, or missing details, leaves recipient null.
        prefillData?.let { data ->
            when (val payee = data.details?.target) {
                is PayeeInfo.PhoneClient -> recipient = Recipient(
                    fullName = payee.fullName ?: "",
                    branch = payee.payeeBranch ?: "",
                    amount = null,
                    name = payee.displayName() ?: "",
                    number = payee.payeeMobilePhone.formatByPattern("+xxxxxxxxxxx", 'x'),
                    code = payee.payeeMobilePhone,
                    selectorMode = SelectorMode.INTERNAL_BY_PHONE
                )
                is PayeeInfo.CardClient -> recipient = Recipient(
                    fullName = payee.fullName ?: "",
                    branch = payee.payeeBranch ?: "",
                    amount = null,
                    name = payee.displayName() ?: "",
                    number = payee.payeeCardCode.formatByPattern("xxxx xxxx xxxx xxxx", 'x'),
                    code = payee.payeeCardCode,
                    selectorMode = SelectorMode.INTERNAL_BY_CARD
                )
                is PayeeInfo.AccountClient -> recipient = Recipient(
                    fullName = payee.fullName ?: "",
                    branch = payee.payeeBranch ?: "",
                    amount = null,
                    name = payee.displayName() ?: "",
                    number = payee.payeeAccNumber.formatByPattern("xxxxx xxx x xxxxxxxxxxx", 'x'),
                    code = payee.payeeAccNumber,
                    selectorMode = SelectorMode.INTERNAL_BY_ACCOUNT
                )
                else -> Unit
            }
            // Marks the recipient step as loaded. The button is enabled only if the current state
            // already has a selected source, which at construction depends on TransferState's
            // default.
            stateLiveData.value?.let { state ->
                stateLiveData.value = state.copy(
                    selectorState = TransferStateAction.Loaded,
                    buttonState = if (state.sourceState is SourceState.Selected) {
                        ButtonState.Enabled
                    } else {
                        ButtonState.Disabled
                    }
                )
            }
            // financeModel is still null here and limits are usually not loaded yet, so only the
            // parse and minimum checks apply. A missing amount becomes empty text, which
            // onAmountChanged ignores because amountInput is already empty.
            onAmountChanged(data.details?.amount ?: "")
            // Stored as empty text rather than null when the template has no comment.
            comment = data.details?.comment ?: ""
        }
        startTime = SystemClock.elapsedRealtime()

        // A failed limits load goes to handleError, which audits it and then hands goBack to
        // handleErrorCode.
        mainScope.launch(CoroutineExceptionHandler { _, throwable -> handleError(throwable.message) }) {
            // Amounts validated before this assignment are not validated again when the limits
            // arrive.
            limits = loadLimits()
        }
    }

    /**
     * The same null check decides, in submit, whether sendTemplateTransfer is used.
     */
    fun hasPrefillData(): Boolean = prefillData != null

    // ── Navigation ──────────────────────────────────────────────────────────

    fun exit() {
        // Audits the flow with a null error code before leaving, so a user exit is recorded
        // without an error.
        reportResult(null)
        router.exit()
    }

    fun showSourceSelector() {
        router.navigator.openScreen(SourceSelectorScreen)
    }

    fun showRecipientSelector() {
        router.navigator.openScreen(RecipientSelectorScreen)
    }

    fun goBack() {
        router.goBack()
    }

    fun showTemplates() {
        router.navigator.openScreen(TemplatesScreen)
    }

    fun setTitle(title: String) {
        router.setTitle(title)
    }

    /**
     * Only a FragmentRouter can show a raw Fragment; with any other router the call does nothing.
     */
    fun showScreen(screen: Fragment) {
        val currentRouter = router
        if (currentRouter is FragmentRouter) {
            currentRouter.showScreen(screen)
        }
    }

    // ── State handling ───────────────────────────────────────────────────────

    suspend fun loadLimits(): LimitData =
        (limitInteractor as LimitInteractorImpl).rbSingleLimit(listOf(OperationType.TELTAREL_CUSTOMER_TRANSFER))

    /**
     * Start moves to source selection and Cancel resets to an empty recipient step, both disabling
     * the button; selectorMode is used only for RecipientPicked.
     */
    fun handleState(state: TransferEvent, selectorMode: SelectorMode) {
        when (state) {
            TransferEvent.Start ->
                stateLiveData.value?.let {
                    stateLiveData.value = it.copy(
                        selectorState = TransferStateAction.SourceSelector,
                        buttonState = ButtonState.Disabled
                    )
                }

            TransferEvent.Cancel ->
                stateLiveData.value?.let {
                    stateLiveData.value = it.copy(
                        selectorState = TransferStateAction.Recipient(null),
                        buttonState = ButtonState.Disabled
                    )
                }

            is TransferEvent.RecipientPicked -> {
                val card = state.recipient
                // The recipient is accepted only if isCardInput accepts its card code. On
                // rejection the state gets the first element of getSourceValueByCode's pair, and
                // any earlier recipient is left in place.
                val action = if (isCardInput(card.payeeCardCode)) {
                    recipient = Recipient(
                        fullName = card.fullName ?: "",
                        branch = card.branch ?: "",
                        amount = state.amount,
                        name = card.name ?: "",
                        number = state.number,
                        code = state.code,
                        selectorMode = selectorMode
                    )
                    // May launch submit right away when a source and an amount are already
                    // present.
                    updateFinanceModel(localCurrencyCode = false)
                    RecipientAccepted
                } else {
                    RecipientRejected(getSourceValueByCode(source, card.payeeCardCode).first)
                }
                // If updateFinanceModel took its else branch, the Empty/Disabled copy is already
                // set, and this reduce is applied on top of it.
                updateState(action)
            }
        }
    }

    /**
     * A null model is accepted; updateFinanceModel then clears the commission and disables the
     * button.
     */
    fun selectSource(financeModel: FinanceModel?) {
        this.financeModel = financeModel
        updateState(SourceSelected)
        updateFinanceModel(localCurrencyCode = false)
    }

    /**
     * Every UpdateAction changes state only through reduce on the current value; a null value
     * would skip the update, which the initial TransferState prevents.
     */
    fun updateState(action: UpdateAction) {
        stateLiveData.value?.let {
            stateLiveData.value = action.reduce(it)
        }
    }

    // ── Amount / comment ─────────────────────────────────────────────────────

    fun onAmountChanged(value: String) {
        if (amountInput != value) {
            amountInput = value
            val validation = validateAmount(value)
            // Empty input is never shown as an error and falls through to AmountValid with the
            // hint. Example: with limit 500 and text "", toBigDecimalOrNull gives null, validation
            // is (false, hint), and AmountValid(hint) is emitted.
            if (!validation.first && value.isNotEmpty()) {
                updateState(AmountInvalid(validation.second))
            } else {
                updateState(AmountValid(validation.second))
            }
        }
    }

    /**
     * Only stores the text; it reaches the server on the next submit that runs with withComment
     * true.
     */
    fun setComment(comment: String?) {
        this.comment = comment
    }

    /**
     * Validates again with the current balance and limits; on success updateFinanceModel runs with
     * false, so submit runs with withComment false.
     */
    fun confirm() {
        val validation = validateAmount(amountInput)
        if (validation.first) {
            updateFinanceModel(localCurrencyCode = false)
        } else {
            updateState(AmountInvalid(validation.second))
        }
    }

    /**
     * Returns (isValid, message) from checks in this order: unparseable text, below
     * AppConstants.unit, above the source balance, above the chosen limit. Example with balance
     * 1000 and limit 500: "700" passes the balance check, fails the limit check and gets the
     * validator's message; "abc" gets false with the hint.
     */
    fun validateAmount(amount: String): Pair<Boolean, String> {
        val value = amount.toBigDecimalOrNull()
        val maxAmount = financeModel?.balance
        // First limit that is not negative
        val limit = limits?.limits?.firstOrNull { it.amount >= BigDecimal.ZERO }
        return if (value == null) {
            Pair(false, limitsHint(limit?.amount))
        } else if (value < AppConstants.unit) {
            Pair(false, formatText(source.minAmountError, currencySymbol(financeModel?.currency)))
        } else if (maxAmount != null && value > maxAmount) {
            Pair(false, formatText(source.maxAmountError, formatMoney(maxAmount, financeModel?.currency)))
        } else if (limit != null && value > limit.amount) {
            // The validator gets the raw text and only the chosen limit; if it returns null the
            // message is empty, but the amount still counts as invalid.
            Pair(false, limitValidator.validate(listOf(limit), amount, null).orEmpty())
        } else {
            Pair(true, limitsHint(limit?.amount))
        }
    }

    /**
     * Both ends of the range use the local currency code, whatever the source's currency. The
     * result is empty when there is no limit or formatText yields null.
     */
    fun limitsHint(limit: BigDecimal?): String {
        if (limit != null) {
            val text: String? = formatText(
                source.amountLimitsHint,
                formatMoney(AppConstants.unit, CurrencyCodes.localCurrencyCode),
                formatMoney(limit, CurrencyCodes.localCurrencyCode)
            )
            if (text != null) {
                return text
            }
        }
        return ""
    }

    // ── Commission ───────────────────────────────────────────────────────────

    fun updateFinanceModel(localCurrencyCode: Boolean) {
        // The flag is passed to submit, where it is read as withComment; every call in this class
        // passes false. Only the amount's non-emptiness is checked here, not its validity.
        val hasAmount = amountInput.isNotEmpty()
        val hasSource = financeModel != null
        val hasRecipient = recipient != null
        if (hasSource && hasRecipient && hasAmount) {
            val handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable.message) }
            backgroundScope.launch(handler) {
                submit(localCurrencyCode)
            }
        } else {
            // When any input is missing, an earlier commission is cleared and the button disabled,
            // for example after a null source is selected.
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(
                    commissionState = CommissionState.Empty,
                    buttonState = ButtonState.Disabled
                )
            }
        }
    }

    /**
     * Copies recipient, source and amount into transferDraft.payData and then sends it, creating
     * or updating the transfer.
     */
    suspend fun submit(withComment: Boolean) {
        val currentRecipient = recipient ?: return
        if (withComment) {
            if (comment.isNullOrEmpty() && !transferDraft.paymentId.isNullOrEmpty()) {
                // Payment already exists and there is no comment to send
                showCommission(true, transferDraft.payData.commission)
                return
            }
            // Written only on the withComment path; otherwise the comment already in the draft is
            // sent unchanged.
            transferDraft.payData.comment = comment
        }
        // reportResult and handleError later read this name back as the audit meter's key.
        transferDraft.payData.selectorMode = currentRecipient.selectorMode.name
        val mode = currentRecipient.selectorMode.name
        // Only the field for the current mode is written; a field set for an earlier recipient of
        // another mode stays in payData.
        if (mode == SelectorMode.INTERNAL_BY_PHONE.name) {
            transferDraft.payData.recipientPhone = currentRecipient.code
        } else if (mode == SelectorMode.INTERNAL_BY_CARD.name) {
            transferDraft.payData.recipientCard = currentRecipient.code
        } else if (mode == SelectorMode.INTERNAL_BY_ACCOUNT.name) {
            transferDraft.payData.recipientAccount = currentRecipient.code
        }
        transferDraft.payData.productId = financeModel?.productId
        transferDraft.payData.accountNumber = financeModel?.accountNumber
        transferDraft.payData.cardNumber = financeModel?.cardNumber
        transferDraft.payData.recipientFullName = currentRecipient.fullName
        transferDraft.payData.recipientBank = currentRecipient.branch
        // BigDecimal(String) throws NumberFormatException for text that does not parse; inside the
        // launched coroutine it reaches the exception handler and handleError.
        transferDraft.payData.amount = BigDecimal(amountInput)
        transferDraft.payData.currency = financeModel?.currency

        // prefillData alone decides the path for the whole flow.
        val template = prefillData
        if (template == null) {
            sendTransfer(withComment)
        } else {
            sendTemplateTransfer(withComment, template)
        }
    }

    /**
     * Refreshing marks a comment update and Loading a first commission request; the button is
     * disabled in both cases while the request runs.
     */
    suspend fun sendTransfer(withComment: Boolean) {
        if (withComment) {
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(
                    commissionState = CommissionState.Refreshing,
                    buttonState = ButtonState.Disabled
                )
            }
        } else {
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(
                    commissionState = CommissionState.Loading,
                    buttonState = ButtonState.Disabled
                )
            }
        }
        // A new request id is made on each call but used only for creation; once paymentId exists,
        // updateTransfer is called instead.
        val requestId = UUID.randomUUID().toString()
        val draft = transferDraft
        val payData = draft.payData
        val paymentId = draft.paymentId
        val result = if (paymentId != null) {
            interactor.updateTransfer(paymentId, payData)
        } else {
            interactor.createTransfer(requestId, payData)
        }

        // INTP.01001 shows the source's denied message and keeps the screen; INTP.00005 adopts the
        // returned paymentId and payData; any other code, null included, is audited and the screen
        // goes back.
        when (result.errorCode) {
            "INTP.01001" -> updateState(TransferDenied(source.transferDeniedMessage))
            "INTP.00005" -> {
                transferDraft.paymentId = result.paymentId
                // Replaces the local object, so the commission shown next comes from the response.
                transferDraft.payData = result.payData
                // The template model uses payData captured before the replacement above, so it
                // reflects the values that were sent.
                var model: SaveTemplateModel? = null
                if (prefillData == null) {
                    val currentRecipient = recipient
                    // A missing recipient or an unlisted mode maps to NONE.
                    val type = when (currentRecipient?.selectorMode) {
                        SelectorMode.INTERNAL_BY_PHONE -> TemplateTransferType.INTERNAL_BY_PHONE
                        SelectorMode.INTERNAL_BY_CARD -> TemplateTransferType.INTERNAL_BY_CARD
                        SelectorMode.INTERNAL_BY_ACCOUNT -> TemplateTransferType.INTERNAL_BY_ACCOUNT
                        else -> TemplateTransferType.NONE
                    }
                    model = templateMapper.buildCustomerTransferWithCard(
                        type,
                        payData.accountNumber ?: "",
                        currentRecipient?.name ?: "",
                        payData.recipientFullName ?: "",
                        currentRecipient?.code ?: "",
                        payData.cardNumber ?: "",
                        payData.recipientBank ?: "",
                        payData.currency.toString(),
                        payData.comment,
                        payData.amount.toString()
                    )
                }
                // Assigned even when null, so any earlier model is cleared in a template flow.
                templateModel = model
                showCommission(withComment, transferDraft.payData.commission)
            }
            else -> {
                reportResult(result.errorCode)
                goBack()
            }
        }
    }

    /**
     * The first call creates the transfer from the template id and the typed amount only, so the
     * recipient and source fields that submit wrote are not sent. Later calls send the whole draft
     * through updateTransferByTemplate.
     */
    suspend fun sendTemplateTransfer(withComment: Boolean, template: TemplateElementsDataModel) {
        if (withComment) {
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(
                    commissionState = CommissionState.Refreshing,
                    buttonState = ButtonState.Disabled
                )
            }
        } else {
            stateLiveData.value?.let {
                stateLiveData.value = it.copy(
                    commissionState = CommissionState.Loading,
                    buttonState = ButtonState.Disabled
                )
            }
        }
        val requestId = UUID.randomUUID().toString()
        val draft = transferDraft
        val paymentId = draft.paymentId
        val result = if (paymentId != null) {
            interactor.updateTransferByTemplate(paymentId, draft.payData)
        } else {
            interactor.createTransferByTemplate(
                requestId,
                template.templateId,
                templateMapper.buildPurposeAndAmount(null, amountInput)
            )
        }

        // Handled as in sendTransfer, except that no template model is built.
        when (result.errorCode) {
            "INTP.01001" -> updateState(TransferDenied(source.transferDeniedMessage))
            "INTP.00005" -> {
                transferDraft.paymentId = result.paymentId
                transferDraft.payData = result.payData
                showCommission(withComment, transferDraft.payData.commission)
            }
            else -> {
                reportResult(result.errorCode)
                goBack()
            }
        }
    }

    /**
     * A positive commission replaces every % in commissionText with the amount formatted in
     * commissionCurrency; null, zero or negative gives noCommissionText.
     */
    fun showCommission(withComment: Boolean, commission: BigDecimal?) {
        if (commission != null && commission > BigDecimal.ZERO) {
            updateState(
                CommissionLoaded(
                    source.commissionText.replace(
                        "%",
                        formatMoney(commission, transferDraft.payData.commissionCurrency)
                    ),
                    withComment
                )
            )
        } else {
            updateState(CommissionLoaded(source.noCommissionText, withComment))
        }
    }

    // ── Audit ────────────────────────────────────────────────────────────────

    fun reportResult(errorCode: String?) {
        // The internal meter is started and finished back to back. The category meter is then
        // flushed with the draft's paymentId, null if no transfer was created; e.g. startTime
        // 10000 and now 25000 give 15000 ms.
        auditInteractor.startInternalMeter(transferDraft.payData.selectorMode)
        auditInteractor.finishInternalMeter(errorCode, true)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushCategoryMeter(operationId, transferDraft.paymentId, duration.toBigDecimal(), "payment.internal")
    }

    fun handleError(errorCode: String?) {
        // Unlike reportResult, the flush uses this fresh random id instead of the paymentId.
        val requestId = UUID.randomUUID().toString()
        auditInteractor.startInternalMeter(transferDraft.payData.selectorMode)
        auditInteractor.finishInternalMeter(errorCode, true)
        val duration = SystemClock.elapsedRealtime() - startTime
        auditInteractor.flushCategoryMeter(operationId, requestId, duration.toBigDecimal(), "payment.internal")
        // goBack is given for both callbacks, so whichever one handleErrorCode invokes leads back.
        handleErrorCode(errorCode, { goBack() }) { goBack() }
    }

    /**
     * Cancelling both scopes stops pending limit loads and submissions, so later responses are not
     * applied to this presenter.
     */
    override fun onCleared() {
        backgroundScope.coroutineContext.cancel()
        mainScope.coroutineContext.cancel()
        super.onCleared()
    }

}
