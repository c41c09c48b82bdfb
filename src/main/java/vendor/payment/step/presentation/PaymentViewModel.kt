/*
 * Drives one vendor payment screen, from loading limits and cards through creating, confirming,
 * executing and polling a payment. loadData fills the limit and selected card, form input edits
 * the components list, and validate or checkAmount turn the amount into an AmountValidity.
 * onContinue either moves to the next step through the router or calls startPayment. startPayment
 * runs processPayment, which leads to confirmPayment, execute and handleExecuteResult, with
 * checkPayment polling whenever a state resolves to Pending. Every step writes the single state
 * LiveData by copying its current value, and paymentJob always holds the latest payment coroutine
 * so cancelOperation can stop the chain.
 */
package vendor.payment.step.presentation

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.client.mobile.android.Profile
import app.config.StringResources
import app.analytics.AuditInteractor
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import app.fragment.FragmentAware
import app.invoice.pay.RecognitionServicePayModel
import app.autopay.model.MobileAutoPayPrepareModel
import app.autopay.model.PrepareModelFactory
import app.dto.switchmap.LimitInteractor
import app.client.mobile.android.userstories.authorized.moneytransfersstory.limits.model.LimitItem
import app.client.mobile.android.userstories.authorized.moneytransfersstory.limits.model.LimitMapper
import app.client.mobile.android.userstories.authorized.moneytransfersstory.limits.model.LimitModel
import selectcard.domain.SelectCardInteractor
import app.client.mobile.android.userstories.authorized.moneytransfersstory.templates.data.model.Commission
import app.client.mobile.android.userstories.authorized.moneytransfersstory.templates.mapper.TemplateMapper
import app.template.data.TemplateEditDetailModel
import app.client.mobile.android.userstories.authorized.moneytransfersstory.templates.mapper.model.TemplateType
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.VendorAudit
import app.loading.enummap.InvoiceOptionsDto
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.error.CardErrorData
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.confirm.InvoiceMapperConfirm
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.data.ComponentInput
import vendor.payment.model.VendorPaymentComponentModel
import app.contact.payment.PaymentIdHolder
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.Authorization
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.ComponentType
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.CreateState
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.ExecuteRequest
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.ExecuteResult
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.ExecuteState
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.InvoicePaymentResult
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentAttribute
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentCheckState
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentOrderAuth
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentProcessor
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentRequest
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.domain.PaymentResult
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.invoice.InvoiceMapper
import app.payment.mapper.CardPresentationMapper
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.mapper.InvoiceBodyMapper
import app.payment.model.CardPresentationModel
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.model.PaymentOperation
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.model.SelectCardEventArgs
import app.client.mobile.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.model.SelectListItemEventArgs
import app.payment.model.VendorInvoiceData
import app.payment.model.VendorPreviousInvoiceDataModel
import app.payment.otp.VendorPaymentOtpDataModel
import app.client.mobile.android.userstories.common.ui.format.utils.formatAmount
import app.client.mobile.android.userstories.common.ui.format.utils.hasText
import app.client.mobile.android.userstories.common.ui.format.utils.toAmount
import app.client.mobile.android.userstories.common.ui.format.utils.toAuditMessage
import app.client.mobile.android.userstories.common.ui.format.utils.unwrap
import app.client.mobile.android.userstories.common.ui.format.utils.waitMillis
import app.auth.token.AntifraudHandler
import androidx.lifecycle.MutableLiveData as C
import common.feature.core.ext.handle
import common.feature.core.ext.trackEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.LimitType
import java.math.BigDecimal
import java.util.UUID

class PaymentViewModel(
    val source: StringResources,
    val vendorPaymentInteractor: PaymentProcessor,
    val validInteractor: ScreenHolder,
    val selectCardInteractor: SelectCardInteractor,
    val paymentStateInteractor: PaymentOrderAuth,
    val router: ScreenHolderRouter,
    val cardPresentationMapper: CardPresentationMapper,
    val invoiceMapper: InvoiceMapper,
    val confirmMapper: InvoiceMapperConfirm,
    val templateMapper: TemplateMapper,
    val limitsValidInvoiceDataMapper: InvoiceOptionsDto?,
    val title: String?,
    var templateFields: List<TemplateEditDetailModel>?,
    var template: Commission?,
    val startTime: Long?,
    val auditInteractor: AuditInteractor,
    val antifraud: AntifraudHandler,
    var paymentModel: PaymentIdHolder,
    val brandedPaymentId: Boolean,
    val limitInteractor: LimitInteractor,
    val paymentInteractor: PaymentProcessor,
    val limitMapper: LimitMapper,
    val selectVendorUseCase: RecognitionServicePayModel?,
    val invoiceBodyMapper: InvoiceBodyMapper,
    val limitsValidator: VendorPreviousInvoiceDataModel?,
    val cardMapperVendorPayment: LimitModel?,
    val mobileAutoPayPrepareModelMapper: PrepareModelFactory,
    val autoPayParams: MobileAutoPayPrepareModel?,
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Set from component input and seeded from autoPayParams in loadData; passed to the OTP screen
     * and to the auto-pay model.
     */
    var phoneNumber: String? = null
    /**
     * Latches to true the first time validate sees a non-empty amount while paying an invoice, and
     * is never reset in this class.
     */
    var amountTouched = false
    var invoice: VendorInvoiceData? = null
    var limit: LimitItem? = null
    var loadJob: Job? = null
    var paymentJob: Job? = null
    var components: MutableList<VendorPaymentComponentModel>? = null
    var selectedCard: CardPresentationModel? = null
    /**
     * Chooses the path in onContinue and validate: true pays directly, false forwards to the next
     * step or checks the components only.
     */
    var hasInvoice = false
    /**
     * Tells showOperationProgress which texts to show and cancelOperation how to undo; CREATE is
     * set in startPayment and EXECUTE in execute.
     */
    var operation: PaymentOperation? = null
    /**
     * Re-runs the last executePayment call with the same arguments; it is assigned only in
     * execute, so before that it stays null.
     */
    var retryAction: (() -> Unit)? = null
    /**
     * Once set, processPayment updates this payment instead of creating a new one; cancelOperation
     * clears it during CREATE.
     */
    var paymentId: String? = null
    var authorization: Authorization? = null
    var restored = false

    /**
     * Starts with the Content screen, an idle form, no card and an Invalid empty amount. Each
     * later change is made with copy on the current value, and every writer skips the update when
     * the value is null.
     */
    val state = C(
        VendorPaymentStepViewState(
            ScreenState.Content,
            FormState.Idle,
            CardState.Empty,
            AmountState(null, AmountValidity.Invalid)
        )
    )

    var invoiceName: String? = invoice?.details?.name

    val selectListItemEvent = SingleLiveEvent<SelectListItemEventArgs>()
    val selectListItemEvents: LiveData<SelectListItemEventArgs> = selectListItemEvent

    val selectCardEvent = SingleLiveEvent<SelectCardEventArgs>()
    val selectCardEvents: LiveData<SelectCardEventArgs> = selectCardEvent

    // A template overrides the vendor passed in
    val paymentVendor: InvoiceOptionsDto? =
        template.let { if (it != null) templateMapper.toVendor(it) else limitsValidInvoiceDataMapper }

    /**
     * True only when the chosen vendor has a non-blank recognition value; it switches the progress
     * message in showOperationProgress.
     */
    val isRecognized: Boolean = paymentVendor?.recognition?.let { hasText(it) } ?: false

    /**
     * Sends uncaught coroutine failures to onError.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }

    /**
     * The initializer does not run the custom setter, so the starting amount from the template or
     * the recognized payment is not validated here. Each later assignment starts validateAmount.
     */
    var amount: String? = template?.amount ?: selectVendorUseCase?.amount?.toString()
        set(value) {
            field = value
            validateAmount(field)
        }

    /**
     * Reloads when components exist or when the limit or invoice is missing. It can also replay
     * the pending operation, and both can happen in one call.
     */
    fun retry() {
        if (components != null || limit == null || invoice == null) {
            loadData()
        }
        if (operation != null) {
            showOperationProgress()
            retryAction?.invoke()
        }
    }

    /**
     * With an invoice it pays at once. Otherwise it maps the invoice and the current components
     * into a body, maps the limit, and passes them with the auto-pay model to the next step.
     */
    fun onContinue() {
        if (hasInvoice) {
            startPayment(null)
        } else {
            val stepTitle = screenTitle()
            val currentInvoice = invoice
            val body = currentInvoice?.let {
                invoiceBodyMapper.map(it.id, it.details.name, invoiceMapper.toBody(components))
            }
            val limitData = limit?.let { limitMapper.map(it) }
            router.toNextStep(paymentVendor, stepTitle, templateFields, template, body, limitData, buildAutoPayModel())
        }
    }

    fun repeatOperation() {
        showOperationProgress()
        retryAction?.invoke()
    }

    /**
     * Cancelling during CREATE drops paymentId so the next attempt creates a fresh payment;
     * cancelling during EXECUTE leaves the screen.
     */
    fun cancelOperation() {
        paymentJob?.cancel()
        showProgress(false)
        when (operation) {
            PaymentOperation.CREATE -> paymentId = null
            PaymentOperation.EXECUTE -> router.back()
            else -> Unit
        }
    }

    fun reload() {
        loadData()
    }

    /**
     * Builds a model only when the vendor allows auto-pay. String.toBigDecimal throws
     * NumberFormatException if amount holds non-numeric text.
     */
    fun buildAutoPayModel(): MobileAutoPayPrepareModel? {
        val currentVendor = paymentVendor
        return if (currentVendor != null && currentVendor.autoPayAvailable) {
            mobileAutoPayPrepareModelMapper.create(
                Profile.clientId(),
                amount?.toBigDecimal(),
                currentVendor.id,
                selectedCard?.id,
                phoneNumber
            )
        } else {
            null
        }
    }

    /**
     * The title and hint depend only on operation. For a recognized vendor the message is always
     * the recognized text; otherwise it follows the operation, and null gives empty texts.
     */
    fun showOperationProgress() {
        val current = state.value
        state.setValue(
            if (current != null) {
                val progressTitle = when (operation) {
                    null -> ""
                    PaymentOperation.CREATE -> source.createProgressTitle
                    PaymentOperation.EXECUTE -> source.executeProgressTitle
                }
                val message = if (isRecognized) {
                    source.recognizedProgressMessage
                } else {
                    when (operation) {
                        PaymentOperation.CREATE -> source.createProgressMessage
                        PaymentOperation.EXECUTE -> source.executeProgressMessage
                        else -> ""
                    }
                }
                val hint = when (operation) {
                    null -> ""
                    PaymentOperation.CREATE -> source.createProgressHint
                    PaymentOperation.EXECUTE -> source.executeProgressHint
                }
                current.copy(screen = ScreenState.Processing(progressTitle, message, hint))
            } else {
                null
            }
        )
    }

    /**
     * Audits the unwrapped message with no operation id, stops any running load, then lets handle
     * pick between the error screen and the content screen.
     */
    override fun onError(throwable: Throwable) {
        auditError(null, unwrap(throwable).message)
        loadJob?.cancel()
        throwable.handle({ showError() }, { showContent() })
    }

    /**
     * When index is given, only that component changes and phoneNumber follows it only if it is a
     * PHONE field. When index is null, the value always goes to phoneNumber and to the first PHONE
     * component, if there is one.
     */
    fun onComponentInput(data: ComponentInput) {
        // Input overwrites phoneNumber only when it comes from a PHONE component or has no index.
        val index = data.index
        if (index == null || components?.getOrNull(index)?.type == ComponentType.PHONE) {
            phoneNumber = data.value
        }
        if (index != null) {
            val component = components?.getOrNull(index)
            val updated = component?.copy(text = data.text, value = data.value)
            if (updated != null) {
                val current = state.value
                // The state is emitted before the list is changed, so the ItemChanged event
                // carries the new component while the list is updated right after.
                state.setValue(current?.copy(form = FormState.ItemChanged(index, updated)))
                components?.set(index, updated)
            }
        } else {
            val list = components
            if (list != null) {
                val position = list.indexOfFirst { it.type == ComponentType.PHONE }
                // With no PHONE component only phoneNumber is kept.
                if (position < 0) {
                    return
                }
                val component = components?.getOrNull(position)
                val updated = component?.copy(text = data.text, value = data.value)
                if (updated != null) {
                    val current = state.value
                    state.setValue(current?.copy(form = FormState.ItemChanged(position, updated)))
                    components?.set(position, updated)
                }
            }
        }
    }

    fun showError(message: String? = source.commonError) {
        val current = state.value
        state.setValue(current?.copy(screen = ScreenState.Error(message)))
    }

    /**
     * extra reaches confirmPayment only through a Created result of processPayment; replacing
     * paymentJob lets cancelOperation stop this run.
     */
    fun startPayment(extra: String?) {
        operation = PaymentOperation.CREATE
        paymentJob = scope().launch(workContext()) {
            processPayment(extra)
        }
    }

    // Entered amount, or the invoice amount when paying an invoice
    fun resolveAmount(): String? {
        // Example: amount null while paying an invoice with no details amount gives "0"; amount
        // null without an invoice gives null; a set amount always wins.
        val value: Any? = amount ?: if (hasInvoice) invoice?.details?.amount ?: BigDecimal.ZERO else null
        return value?.toString()
    }

    fun screenTitle(): String = title ?: source.defaultTitle

    fun loadData() {
        // Auto-pay parameters seed the phone before the load, so component input made later
        // overwrites it.
        autoPayParams?.let { phoneNumber = it.phone }
        val current = state.value
        state.setValue(
            current?.copy(
                screen = ScreenState.Loading(
                    "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0434\u0430\u043d\u043d\u044b\u0445..."
                )
            )
        )
        // checkLimits runs before loadCard; if it throws, the card is not loaded and the screen
        // stays on Loading until the error path replaces it.
        loadJob = scope().launch(workContext()) {
            checkLimits()
            val card = loadCard()
            val loaded = state.value
            state.setValue(loaded?.copy(screen = ScreenState.Content, card = card))
        }
    }

    /**
     * An empty or missing component list counts as valid, so a vendor without fields passes this
     * check.
     */
    fun areComponentsValid(): Boolean {
        val list = components
        if (list == null || list.isEmpty()) {
            return true
        }
        return list.none { isInvalid(it, it.value) }
    }

    fun close() {
        // Without a startTime the start equals the current time, so the logged duration is about
        // zero.
        val start = startTime ?: SystemClock.elapsedRealtime()
        auditInteractor.trackEvent(code = VendorAudit.closeCode())
        val duration = SystemClock.elapsedRealtime() - start
        auditInteractor.logDuration(UUID.randomUUID().toString(), paymentId, BigDecimal.valueOf(duration))
        router.close()
    }

    fun updateCards() {
        scope().launch(workContext()) {
            val card = loadCard()
            val current = state.value
            state.setValue(current?.copy(card = card))
        }
    }

    fun back() {
        router.back()
    }

    /**
     * Example: limits [DAILY remaining 0, MONTHLY remaining 500] find DAILY as exhausted and show
     * the daily limit error without setting limit. [MONTHLY remaining 500] sets limit to it. An
     * empty loaded list, an unloaded result or an exhausted ONE_TIME limit throws. An exhausted
     * limit of another type leaves limit unchanged.
     */
    suspend fun checkLimits() {
        val limits = limitInteractor.getLimits()
        val exhausted = limits.limits.firstOrNull { it.remaining <= BigDecimal.ZERO }
        if (limits.isLoaded && limits.limits.isEmpty()) {
            throw IllegalStateException("limit error")
        }
        if (!limits.isLoaded || exhausted == null) {
            if (!limits.isLoaded) {
                throw IllegalStateException("limit error")
            }
            limit = limits.limits.firstOrNull { it.remaining > BigDecimal.ZERO }
        } else {
            // showLimitError cancels loadJob, which is the coroutine running this check when it
            // was called from loadData.
            when (exhausted.type) {
                LimitType.DAILY -> showLimitError(source.dailyLimitExceeded)
                LimitType.MONTHLY -> showLimitError(source.monthlyLimitExceeded)
                LimitType.ONE_TIME -> throw IllegalStateException("limit error")
                else -> Unit
            }
        }
    }

    fun restorePaymentId(paymentId: String) {
        this.paymentId = paymentId
    }

    fun showPaymentError(message: String?) {
        showProgress(false)
        router.toPaymentError(source.paymentErrorTitle, message)
    }

    /**
     * Each missing card field is turned into the text "null" by toString, while paymentSystem
     * stays nullable.
     */
    fun showCardError(message: String?) {
        showProgress(false)
        router.toCardError(
            CardErrorData(
                source.paymentErrorTitle,
                message,
                selectedCard?.cardNumber.toString(),
                selectedCard?.cardName.toString(),
                selectedCard?.paymentSystem
            )
        )
    }

    /**
     * Audits success and its duration, shows progress, then opens the success screen with template
     * data built from the current fields, amount, card and vendor.
     */
    fun showSuccess(amountText: String?) {
        waitMillis(2000L)
        val start = startTime ?: SystemClock.elapsedRealtime()
        auditInteractor.trackEvent(null, VendorAudit.successCode())
        val duration = SystemClock.elapsedRealtime() - start
        auditInteractor.logDuration(UUID.randomUUID().toString(), paymentId, BigDecimal.valueOf(duration))
        showProgress(true)
        val successTitle = source.successTitle
        val successButton = source.successButton
        val templateData = templateMapper.map(
            templateFields,
            amount,
            selectedCard?.id,
            paymentVendor,
            TemplateType.SERVICE_PAY
        )
        router.toSuccess(successTitle, amountText, successButton, templateData, buildAutoPayModel())
    }

    fun showLimitError(message: String?) {
        loadJob?.cancel()
        router.toLimitError(source.commonError, message)
        showProgress(false)
    }

    /**
     * The value given here is only shown in the state; the validity itself comes from validate,
     * which reads the amount property and the selected card.
     */
    fun validateAmount(value: String?) {
        scope().launch(workContext()) {
            val validity = validate()
            val current = state.value
            state.setValue(current?.copy(amount = AmountState(value, validity)))
        }
    }

    /**
     * Keeps the typed text, marks it NotChecked and returns the screen to Content.
     */
    fun resetAmountValidation() {
        val current = state.value
        state.setValue(
            if (current != null) {
                val text = state.value?.amount?.value
                current.copy(screen = ScreenState.Content, amount = AmountState(text, AmountValidity.NotChecked))
            } else {
                null
            }
        )
    }

    // Returns true when the value does not satisfy the component's rules
    fun isInvalid(component: VendorPaymentComponentModel?, value: String?): Boolean {
        val matches: Boolean
        if (component != null && component.required) {
            if (value == null) {
                return true
            }
            val regex = component.regex ?: return value.isEmpty()
            matches = Regex(regex).matches(value)
        } else {
            if (component == null) {
                return false
            }
            val regex = component.regex ?: return false
            matches = Regex(regex).matches(value ?: "")
        }
        return !matches
    }

    /**
     * Selection keeps the current card if it is still in the list, then the template card, then
     * the first card. single is true only when exactly one card exists, because an empty list
     * throws first.
     */
    suspend fun loadCard(): CardState.Selected {
        val mapper = cardPresentationMapper
        val cards = mapper.map(selectCardInteractor.getCards())
        val templateCard = cards.firstOrNull { it.id == template?.cardId }
        val currentCard = cards.firstOrNull { it.id == selectedCard?.id }
        if (cards.isEmpty()) {
            throw IllegalStateException("No valid cards")
        }
        selectedCard = currentCard ?: templateCard ?: cards.first()
        val single = cards.size < 2
        return CardState.Selected(selectedCard, single)
    }

    /**
     * Without an invoice only the components decide. With an invoice a selected card is needed, or
     * this throws, and validInteractor checks the amount, components and limit with no fee.
     */
    suspend fun validate(): AmountValidity {
        return when (hasInvoice) {
            false -> if (areComponentsValid()) AmountValidity.Valid else AmountValidity.Invalid
            true -> selectedCard?.let { card ->
                if (!amount.isNullOrEmpty() && !amountTouched) {
                    amountTouched = true
                }
                val request = AmountValidationRequest(
                    cardPresentationMapper.toSelectCard(card),
                    amount?.toBigDecimalOrNull(),
                    areComponentsValid(),
                    limit?.let { limitMapper.map(it) },
                    null
                )
                validInteractor.validate(request, amountTouched)
            } ?: throw IllegalStateException("Selected card is null")
        }
    }

    /**
     * Needs an invoice id, a payment id, the card's currency and id, and a service id; otherwise
     * it throws. BigDecimal(0.1) is built from the double, so its exact value is slightly above
     * 0.1: an amount of 0.10 is rejected and 0.11 accepted.
     */
    suspend fun updatePayment(paymentId: String?): PaymentResult {
        val value = toAmount(amount)
        val invoiceId = invoice?.id
        if (invoiceId != null && paymentId != null) {
            if (selectedCard?.currency != null && selectedCard?.id != null &&
                paymentVendor?.serviceId != null && value > BigDecimal(0.1)
            ) {
                val request = PaymentRequest(
                    value,
                    selectedCard?.id.toString(),
                    selectedCard?.currency.toString(),
                    paymentVendor.serviceId,
                    invoiceId
                )
                return vendorPaymentInteractor.updatePayment(paymentId, request)
            }
        }
        throw IllegalStateException("Invalid data for updatePayment")
    }

    /**
     * Unlike validate, this always passes true as touched and includes the fee. The amount state
     * then shows the confirmed sum, and only Valid lets the payment go on.
     */
    suspend fun checkAmount(sum: BigDecimal?, fee: BigDecimal?): Boolean {
        val card = selectedCard ?: return false
        val request = AmountValidationRequest(
            cardPresentationMapper.toSelectCard(card),
            sum,
            areComponentsValid(),
            limit?.let { limitMapper.map(it) },
            fee
        )
        val validity = validInteractor.validate(request, true)
        val current = state.value
        state.setValue(current?.copy(amount = AmountState(sum?.toString(), validity)))
        return validity == AmountValidity.Valid
    }

    /**
     * An existing paymentId turns this into an update of that payment. The id from the response
     * replaces it and must be non-null, or the flow throws before any state is resolved.
     */
    suspend fun processPayment(extra: String?) {
        val currentPaymentId = paymentId
        val result = if (currentPaymentId != null) {
            updatePayment(currentPaymentId)
        } else {
            createPayment(invoice?.id)
        }
        paymentId = result.details?.paymentId
        paymentModel.setPaymentId(paymentId ?: throw IllegalStateException("Payment ID is null"))
        val createState = paymentStateInteractor.resolveCreateState(result.details?.status, result.code)
        when {
            // Polling runs as a new coroutine stored in paymentJob, so cancelOperation stops it.
            createState == CreateState.Pending -> paymentJob = scope().launch(workContext()) {
                checkPayment(result.details?.paymentId, result.code)
            }
            createState == CreateState.Failed -> {
                auditError(result.code, null)
                showError(source.commonError)
            }
            createState == CreateState.Created -> {
                val details = result.details
                if (details?.amount != null && details.issuerFee != null) {
                    // extra from startPayment is forwarded only here; the confirm path from
                    // checkPayment passes null.
                    confirmPayment(
                        details.paymentId,
                        details.amount,
                        details.issuerFee,
                        details.requisites,
                        details.extras,
                        details.description,
                        extra
                    )
                } else {
                    timber.log.Timber.e("Invalid payment data")
                    auditError(result.code, null)
                    showError(source.commonError)
                }
            }
            createState is CreateState.CardError -> showCardError(createState.message)
            createState is CreateState.PaymentError -> showPaymentError(createState.message)
        }
    }

    /**
     * A null code sends the request as null.
     */
    suspend fun executePayment(paymentId: String?, code: String?, sum: BigDecimal, fee: BigDecimal) {
        val request = code?.let { ExecuteRequest(it) }
        val result = vendorPaymentInteractor.executePayment(paymentId, request)
        handleExecuteResult(result, sum, fee)
    }

    /**
     * Pending launches another check with the id and code from the latest response, chaining until
     * another state comes back. Waiting and OtpError are treated as failures here.
     */
    suspend fun checkPayment(paymentId: String?, code: String?) {
        val result = vendorPaymentInteractor.getPayment(paymentId, code)
        val checkState = paymentStateInteractor.resolveCheckState(result.info?.status, result.code)
        when {
            checkState == PaymentCheckState.Pending -> paymentJob = scope().launch(workContext()) {
                checkPayment(result.info?.paymentId, result.code)
            }
            checkState == PaymentCheckState.Failed -> {
                auditError(result.code, null)
                showError(source.commonError)
            }
            checkState == PaymentCheckState.Waiting -> {
                timber.log.Timber.e("Illegal state. Pending from get payment")
                auditError(result.code, null)
                showError(source.commonError)
            }
            checkState == PaymentCheckState.OtpError -> {
                timber.log.Timber.e("Illegal state. Otp error from get payment")
                auditError(result.code, null)
                showError(source.commonError)
            }
            checkState == PaymentCheckState.Created -> {
                val details = result.info
                if (details?.paymentId != null && details.amount != null && details.issuerFee != null) {
                    confirmPayment(
                        details.paymentId,
                        details.amount,
                        details.issuerFee,
                        details.requisites,
                        details.extras,
                        details.description,
                        null
                    )
                } else {
                    timber.log.Timber.e("Invalid response get payment")
                    auditError(result.code, null)
                    showError(source.commonError)
                }
            }
            checkState == PaymentCheckState.Succeeded -> {
                val details = result.info
                if (details?.amount != null && details.issuerFee != null) {
                    // Example: amount 100 and issuerFee 1.50 show 101.50, formatted in the
                    // selected card's currency.
                    val amountWithIssuerFee = details.amount.add(details.issuerFee)
                    showSuccess(formatAmount(amountWithIssuerFee, selectedCard?.currency))
                } else {
                    timber.log.Timber.e("Invalid response get payment")
                    auditError(result.code, null)
                    showError(source.commonError)
                }
            }
            checkState is PaymentCheckState.CardError -> showCardError(checkState.message)
            checkState is PaymentCheckState.PaymentError -> showPaymentError(checkState.message)
        }
    }

    /**
     * The default hides progress, so showProgress() and showProgress(false) both return to
     * Content.
     */
    fun showProgress(visible: Boolean = false) {
        val screen = if (visible) ScreenState.Progress else ScreenState.Content
        val current = state.value
        state.setValue(current?.copy(screen = screen))
    }

    fun showContent() {
        val current = state.value
        state.setValue(current?.copy(screen = ScreenState.Content))
    }

    /**
     * Forwards the fragment only when the router itself is FragmentAware; otherwise the call does
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        val currentRouter = router
        if (currentRouter is FragmentAware<*>) {
            (currentRouter as FragmentAware<Fragment>).attach(context)
        }
    }

    /**
     * Null or negative indexes are ignored; postValue is used because the event is sent from the
     * work context.
     */
    fun onItemSelected(index: Int?, value: String?) {
        if (index != null && index >= 0) {
            scope().launch(workContext()) {
                selectListItemEvent.postValue(SelectListItemEventArgs(index, value))
            }
        }
    }

    /**
     * The card state always reports more than one card here, and the amount is checked again
     * against the new card.
     */
    fun selectCard(card: CardPresentationModel) {
        selectedCard = card
        val current = state.value
        state.setValue(current?.copy(card = CardState.Selected(selectedCard, false)))
        validateAmount(resolveAmount())
    }

    /**
     * Example: template fields [a, b] and invoice fields [b, c] become [b, c, a], since the
     * invoice's own b replaces the template's. The merge happens before the invoice id check, so
     * it also stays when the call then throws.
     */
    suspend fun payInvoice(invoiceData: VendorInvoiceData?): InvoicePaymentResult {
        val form = invoiceMapper.toForm(components)
        val fields = form.fields
        val invoiceFields = invoiceMapper.toTemplateFields(fields)
        // Keep only the template fields that the invoice does not already provide
        val remaining = templateFields?.filter { field ->
            invoiceFields.none { it.key == field.key }
        } ?: emptyList()
        templateFields = invoiceFields + remaining
        val processor = vendorPaymentInteractor
        if (invoiceData != null) {
            val invoiceId = invoiceData.id
            if (invoiceId != null) {
                return processor.invoiceRepository.payInvoice(invoiceId, invoiceData.details.name, form)
            }
        }
        throw IllegalStateException("Invoice id is null")
    }

    fun confirmPayment(
        paymentId: String?,
        sum: BigDecimal,
        fee: BigDecimal,
        requisites: List<PaymentAttribute>?,
        extras: List<PaymentAttribute>?,
        description: String?,
        extra: String?
    ) {
        // When checkAmount fails, the payment stops here and only the amount state shows why.
        paymentJob = scope().launch(workContext()) {
            if (checkAmount(sum, fee)) {
                execute(paymentId, sum, fee, extra)
            }
        }
    }

    /**
     * Stores a retry that repeats this exact execute call, marks the operation as EXECUTE for
     * progress and cancel handling, and tells the antifraud handler before the first attempt.
     */
    suspend fun execute(paymentId: String?, sum: BigDecimal, fee: BigDecimal, code: String?) {
        operation = PaymentOperation.EXECUTE
        retryAction = {
            paymentJob = scope().launch(workContext()) {
                executePayment(paymentId, code, sum, fee)
            }
        }
        antifraud.onPaymentStarted(paymentId)
        executePayment(paymentId, code, sum, fee)
    }

    /**
     * The shown amount is sum plus fee. AuthRequired needs both an authorization and a payment id
     * in the response; otherwise it ends on the error screen.
     */
    fun handleExecuteResult(result: ExecuteResult, sum: BigDecimal, fee: BigDecimal) {
        val amountAndIssuerFee = sum.add(fee)
        val amountText = formatAmount(amountAndIssuerFee, selectedCard?.currency)
        val executeState = paymentStateInteractor.resolveExecuteState(result.details?.status, result.code)
        when {
            executeState == ExecuteState.Pending -> paymentJob = scope().launch(workContext()) {
                checkPayment(result.details?.paymentId, result.code)
            }
            executeState == ExecuteState.Failed -> {
                auditError(result.code, null)
                showError(source.commonError)
            }
            executeState == ExecuteState.AuthRequired -> {
                authorization = result.details?.authorization
                if (authorization == null) {
                    timber.log.Timber.e("Authorization in auth case is null")
                    auditError(result.code, null)
                    showError(source.commonError)
                } else {
                    val executePaymentId = result.details?.paymentId
                    if (executePaymentId == null) {
                        timber.log.Timber.e("Exec paymentId is null")
                        showError(source.commonError)
                    } else {
                        // Without a timeout in the authorization, 60 is used. The masked phone and
                        // OTP value come from the first fields typed "phone" and "otp".
                        val timeout = authorization?.timeout ?: 60
                        val vendorId = paymentVendor?.id
                        val phone = phoneNumber
                        val maskedPhone = authorization?.fields?.firstOrNull { it.type == "phone" }?.value ?: ""
                        val otpValue = authorization?.fields?.firstOrNull { it.type == "otp" }?.value
                        val otpTitle = source.otpTitle
                        val otpData = VendorPaymentOtpDataModel(
                            timeout,
                            executePaymentId,
                            vendorId,
                            amountText,
                            phone,
                            maskedPhone,
                            otpValue,
                            otpTitle,
                            selectedCard?.paymentSystem,
                            selectedCard?.cardNumber?.toString(),
                            selectedCard?.cardName?.toString()
                        )
                        val templateData = templateMapper.map(
                            templateFields,
                            amount,
                            selectedCard?.id,
                            paymentVendor,
                            TemplateType.SERVICE_PAY
                        )
                        router.toOtp(otpData, templateData, buildAutoPayModel(), startTime)
                        // Progress stays on after moving to the OTP screen, so coming back shows
                        // the progress screen.
                        showProgress(true)
                    }
                }
            }
            executeState == ExecuteState.Rejected -> {
                auditError(result.code, null)
                showError(source.commonError)
            }
            executeState == ExecuteState.Succeeded -> showSuccess(amountText)
            executeState is ExecuteState.CardError -> showCardError(executeState.message)
            executeState is ExecuteState.PaymentError -> showPaymentError(executeState.message)
        }
    }

    /**
     * Each call makes a new random request id, so calling again creates a separate request. The
     * same checks and the same 0.1 threshold as updatePayment apply.
     */
    suspend fun createPayment(invoiceId: String?): PaymentResult {
        val value = toAmount(amount)
        if (invoiceId != null) {
            if (selectedCard?.currency != null && selectedCard?.id != null &&
                paymentVendor?.serviceId != null && value > BigDecimal(0.1)
            ) {
                val requestId = UUID.randomUUID().toString()
                val request = PaymentRequest(
                    value,
                    selectedCard?.id.toString(),
                    selectedCard?.currency.toString(),
                    paymentVendor.serviceId,
                    invoiceId
                )
                return vendorPaymentInteractor.createPayment(requestId, request)
            }
        }
        throw IllegalStateException("Invalid data for createPayment")
    }

    /**
     * Logs the error code with the converted message, then a duration measured the same way as
     * close and showSuccess.
     */
    fun auditError(operationId: String?, message: String?) {
        val start = startTime ?: SystemClock.elapsedRealtime()
        auditInteractor.logError(operationId, VendorAudit.errorCode(), message?.let { toAuditMessage(it) })
        val duration = SystemClock.elapsedRealtime() - start
        auditInteractor.logDuration(UUID.randomUUID().toString(), paymentId, BigDecimal.valueOf(duration))
    }
}
