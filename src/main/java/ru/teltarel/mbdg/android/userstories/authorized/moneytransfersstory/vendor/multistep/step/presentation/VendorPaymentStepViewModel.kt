package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.payment.domain.FieldType
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationModel
import app.payment.otp.VendorPaymentOtpDataModel
import app.ui.util.formatAmount
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.StringSource
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCreateInvoiceBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceInputFormDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorPaymentExecutedBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorUpdateInvoiceBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorUpdateInvoiceBodyItemDto
import ru.teltarel.mbdg.android.client_sdk.services.VendorPaymentService
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.Component
import selectcard.domain.SelectCardInteractor
import java.math.BigDecimal
import java.util.UUID

/**
 * A provider's payment in steps: the bank's invoice gives each step's fields; the user fills them and
 * goes on until the final step, which also asks the amount and the card; the payment is then created
 * and executed, and an SMS code is asked when the bank wants one.
 */
class VendorPaymentStepViewModel internal constructor(
    private val source: StringSource,
    private val service: VendorPaymentService,
    private val selectCardInteractor: SelectCardInteractor,
    private val cardMapper: CardPresentationMapper,
    private val router: VendorPaymentRouter,
    private val vendor: VendorInfo
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(VendorPaymentStepState())
    private val closeEvent = LiveEvent<Unit>()
    private val componentErrors = MutableLiveData<Map<String, String?>>()

    private var invoiceId: String? = null
    private var form: VendorInvoiceInputFormDto? = null
    private var fields: List<Component> = emptyList()
    private val values = LinkedHashMap<String, String?>()
    private var cards: List<CardPresentationModel> = emptyList()
    private var card: CardPresentationModel? = null
    private var sum: BigDecimal? = null
    private var job: Job? = null

    override fun attach(context: Fragment) = router.attach(context)

    fun state(): LiveData<VendorPaymentStepState> = state

    fun closeEvent(): LiveData<Unit> = closeEvent

    fun componentErrors(): LiveData<Map<String, String?>> = componentErrors

    /** Loads the provider's first step, or shows the step already loaded again. */
    fun start() {
        val current = form
        if (current != null && state.value?.status !is ScreenStatus.Error) {
            show(current)
            return
        }
        update { copy(status = ScreenStatus.Loading(source.loadingTitle)) }
        job = launch {
            cards = cardMapper.toModels(selectCardInteractor.getCards())
            if (card == null) card = cards.firstOrNull()
            show(service.createInvoice(UUID.randomUUID().toString(), VendorCreateInvoiceBodyDto(vendor.id)))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        update { copy(status = ScreenStatus.Error(source.commonError)) }
    }

    fun onComponentChanged(code: String, value: String?) {
        values[code] = value
    }

    fun onContactSelected(phone: String?) {
        val field = fields.firstOrNull { it.type == FieldType.PHONE } ?: return
        values[field.code] = phone
        update { copy(components = ComponentsState.Update(field.code, phone)) }
    }

    fun onCardSelected(selected: CardPresentationModel?) {
        card = selected ?: return
        update { copy(sourceCard = SourceCardState.Shown(selected.toSource(), cards.size < 2), amount = amountState(sum?.toPlainString(), true)) }
    }

    fun onCardClick() = router.pickCard(cards)

    fun onContactClick() = router.pickContact()

    fun onAmountChanged(text: CharSequence?) {
        sum = text?.toString()?.replace(',', '.')?.filter { it.isDigit() || it == '.' }?.toBigDecimalOrNull()
        update { copy(amount = amountState(null, true)) }
    }

    /** The fields are checked, then the next step is asked for, or the final step paid. */
    fun onContinueClick() {
        val errors = fields.filter { isInvalid(it, values[it.code]) }
            .associate { it.code to (if (values[it.code].isNullOrEmpty()) source.fieldRequired else it.errorHint) }
        componentErrors.value = errors
        if (errors.isNotEmpty()) return
        if (form?.isFinalStep == true) pay() else nextStep()
    }

    fun onRetryClick() = onContinueClick()

    /** Stops the payment that is under way; the step stays as it was. */
    fun cancel() {
        job?.cancel()
        update { copy(status = ScreenStatus.Idle) }
    }

    private fun nextStep() {
        val current = form ?: return
        val id = invoiceId ?: return
        update { copy(status = ScreenStatus.Loading(source.loadingTitle)) }
        job = launch {
            val items = values.mapNotNull { (code, value) -> value?.let { VendorUpdateInvoiceBodyItemDto(code, it) } }
            val answer = try {
                service.updateInvoice(id, current.nextStep ?: current.currentStep.orEmpty(), VendorUpdateInvoiceBodyDto(items))
            } catch (e: Exception) {
                update { copy(status = ScreenStatus.Idle, amount = AmountViewState(null, AmountState.NextStepError)) }
                return@launch
            }
            show(answer)
        }
    }

    private fun pay() {
        val id = invoiceId ?: return
        val from = card ?: return
        val sum = sum ?: return
        update { copy(status = ScreenStatus.CancelableLoading(source.paymentProgressTitle, source.paymentProgressDescription, source.cancelButton)) }
        job = launch {
            val body = VendorPaymentBodyDto(sum, from.id.orEmpty(), from.currency, vendor.externalId, id, SOURCE)
            val payment = service.createPayment(UUID.randomUUID().toString(), body).result?.data
            val paymentId = payment?.id ?: error("No payment")
            val executed = service.paymentExecuted(paymentId, VendorPaymentExecutedBodyDto("")).result?.data
            val authorization = executed?.authorization
            when {
                authorization != null -> {
                    val phone = authorization.info?.firstOrNull { it.key == "phone" }?.value.orEmpty()
                    val total = formatAmount(sum + (payment.issuerFee ?: BigDecimal.ZERO), from.currency)
                    update { copy(status = ScreenStatus.Idle) }
                    router.toOtp(
                        VendorPaymentOtpDataModel(
                            authorization.timeout ?: OTP_TIMEOUT, paymentId, vendor.id, total, values.values.firstOrNull(), phone,
                            null, source.paymentSuccessTitle, from.paymentSystem, from.cardNumber?.toString(), from.expirationDate?.toString()
                        )
                    )
                }
                executed?.state in DONE -> update { copy(status = ScreenStatus.Success) }
                else -> update { copy(status = ScreenStatus.Error(source.paymentError)) }
            }
        }
    }

    private fun show(answer: VendorInvoiceResultErrorDto) {
        val data = answer.result?.data ?: error(answer.error?.message ?: "No invoice")
        invoiceId = data.id
        show(data.inputForm ?: error("No form"))
    }

    private fun show(step: VendorInvoiceInputFormDto) {
        form = step
        fields = step.inputFields.orEmpty().sortedBy { it.order ?: 0 }.map { field ->
            val type = FieldType.values().firstOrNull { it.name == field.type } ?: FieldType.TEXT
            Component(
                field.code.orEmpty(), type, field.name, field.placeholder, field.hint, field.errorHint,
                field.isRequired, field.isEditable, field.regexp, values[field.code] ?: field.defaultValue
            )
        }
        fields.forEach { values[it.code] = it.value }
        if (step.isFinalStep && sum == null) sum = step.defaultAmount
        componentErrors.value = emptyMap()
        update {
            VendorPaymentStepState(
                ScreenStatus.Content(vendor.name, step.isFinalStep, vendor),
                ComponentsState.Init(fields.filter { it.type != FieldType.MONEY || !step.isFinalStep }),
                if (step.isFinalStep) SourceCardState.Shown(card?.toSource(), cards.size < 2) else SourceCardState.Hidden,
                if (step.isFinalStep) amountState(sum?.toPlainString(), false) else AmountViewState(null, AmountState.Valid)
            )
        }
    }

    /** The amount may be paid when it is above zero and within the card's balance. */
    private fun amountState(text: String?, showError: Boolean): AmountViewState {
        val sum = sum
        val state = when {
            sum == null || sum.signum() == 0 -> AmountState.Empty
            card?.let { sum > it.balance } == true -> AmountState.Invalid(showError, source.amountOverBalance)
            else -> AmountState.Valid
        }
        return AmountViewState(text, state)
    }

    private fun isInvalid(component: Component, value: String?): Boolean = when {
        value.isNullOrEmpty() -> component.isRequired
        component.regexp.isNullOrEmpty() -> false
        else -> !Regex(component.regexp).matches(value)
    }

    private fun CardPresentationModel.toSource() =
        SourceCard(balanceWithCurrency, name, cardNumber, currency, paymentSystem, style)

    /** The fields and the card are shown again only when [change] sets them. */
    private fun update(change: VendorPaymentStepState.() -> VendorPaymentStepState) {
        state.value = (state.value ?: VendorPaymentStepState())
            .copy(components = ComponentsState.None, sourceCard = SourceCardState.Unchanged).change()
    }

    private companion object {
        const val SOURCE = "MOBILE"
        const val OTP_TIMEOUT = 60
        val DONE = setOf("EXECUTED", "SUCCEEDED", "SUCCESS")
    }
}
