package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.fenbevik.common.domain.model.FenbeVikModel
import app.fragment.FragmentAware
import app.payment.data.InfoEntry
import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import app.ui.util.formatAmount
import app.ui.util.parseAmount
import fenbevik.data.FenbeVikGateway
import fenbevik.navigation.FenbeVikRouter
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.launch
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.AccountStatus
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FieldState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormEvent
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.LoadState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.PayeeState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.BankInfo
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestBudgetIndexDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestPayeeDto
import ru.teltarel.mbdg.android.client_sdk.dto.fenbevik.BudgetPaymentRequestPayerDto
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** The payee's bank as the form holds it. */
class PayeeBank(val data: BankInfo?)

/** The account the money comes from, as its selector shows it. */
class SelectedAccount(val name: String?, val balance: String, val currency: String?)

/** The template the payment was opened from, as the form's header shows it. */
class BudgetTemplate(val name: String, val iconUrl: String?, val type: TemplateOperationType)

/**
 * The payment to the budget by bank details: the form's fields and their checks, the bank's
 * dictionaries and the client's INN, the payee bank found by its BIC, the payment the bank creates
 * and prices, and the way on to its confirmation.
 */
class GetPaymentStateOwner(
    private val source: StringResources,
    private val router: FenbeVikRouter,
    private val gateway: FenbeVikGateway,
    private val openedFrom: TemplateDataModel?
) : BaseViewModel(), FragmentAware<Fragment> {

    private val events = MutableLiveData<FormEvent>(FormEvent.Idle)
    private val results = MutableLiveData<LoadState>(LoadState.Idle)
    private val status = MutableLiveData<PayeeState>(PayeeState.Hidden)
    private val state = MutableLiveData<FormState>()

    private val values = mutableMapOf<FieldKey, String?>()
    private val dictValues = mutableMapOf<FieldKey, TaxpayerInfo>()
    private var dictionaries = emptyMap<String, List<TaxpayerInfo>>()
    private var account: FinanceModel? = null
    private var bank: BankInfo? = null
    private var payment: FenbeVikModel? = null

    init {
        openedFrom?.details?.forEach { detail -> TEMPLATE_KEYS[detail.name]?.let { values[it] = detail.value } }
        // The template's BIC is looked up as a typed one would be: setValue skips a value the form already holds.
        values[FieldKey.PAYEE_BIK]?.let(::findBank)
        load()
    }

    fun events(): LiveData<FormEvent> = events
    fun results(): LiveData<LoadState> = results
    fun status(): LiveData<PayeeState> = status
    fun state(): LiveData<FormState> = state

    /** Loads the bank's dictionaries and the client's INN; the form waits for them. */
    fun load() {
        events.value = FormEvent.Loading
        launch(errorHandler()) {
            val answer = gateway.getBudgetDictionaries()
            if (answer.code != OK || answer.data == null) {
                events.value = FormEvent.Failed(answer.message ?: source.errorDescription)
                return@launch
            }
            dictionaries = answer.data
            values[FieldKey.PAYER_INN_LOADED] = gateway.getClientInn()?.takeIf { it.isNotEmpty() }
            publish()
            // Ready stays the last event, so a form shown later still attaches its dictionary pickers.
            events.value = FormEvent.Ready
        }
    }

    fun template() = openedFrom?.let { BudgetTemplate(it.templateName, it.icon, it.operationType) }

    fun canChangeAccount() = true

    fun selectAccount(finance: FinanceModel) {
        account = finance
        changed()
    }

    fun selectedAccount() = account?.let { SelectedAccount(it.name, formatAmount(it.availableOwnAmount, it.currency), it.currency) }

    fun getValue(key: FieldKey) = values[key]

    /** A changed value drops the bank's earlier price; a whole BIC looks the payee bank up. */
    fun setValue(key: FieldKey, value: String?) {
        if (values[key] == value) return
        values[key] = value
        if (key == FieldKey.PAYEE_BIK) findBank(value.orEmpty())
        changed()
    }

    fun getDictValue(key: FieldKey): TaxpayerInfo? = dictValues[key]

    fun setDictValue(key: FieldKey, info: TaxpayerInfo) {
        dictValues[key] = info
        changed()
    }

    fun getTaxpayerStatuses() = dictionaries[TAXPAYER_STATUS].orEmpty()
    fun getPaymentReasonCodes() = dictionaries[PAYMENT_REASON_CODE].orEmpty()
    fun getPaymentReasonDocTypes() = dictionaries[PAYMENT_REASON_DOC].orEmpty()

    fun payeeBank() = bank?.let { PayeeBank(it) }

    fun isEditable(key: FieldKey) = key != FieldKey.PAYER_INN_LOADED

    fun getHeader(key: FieldKey) = source.getString("transfers2_header_" + key.name.lowercase())

    fun getPlaceholder(key: FieldKey) = source.getString("transfers2_placeholder_" + key.name.lowercase())

    fun onFieldFocusLost() = publish()

    /** The field's dictionary is open: the form is checked again as it stands. */
    fun onDictionaryOpened() = publish()

    /** The dictionaries could not be had: the failure screen says so. */
    fun onFailure(reason: String?) = router.showMessage(reason)

    /** The priced payment is handed on (or dropped): the form waits to be priced again. */
    fun clearState() {
        payment = null
        if (results.value != LoadState.Idle) results.value = LoadState.Idle
    }

    /** Every shown field is accepted: the bank creates the payment and prices it. */
    fun onNextClicked() {
        val form = state.value ?: return
        val wrong = FieldKey.values().firstOrNull { !form.isHidden(it) && !form.isAccepted(it) }
        if (wrong != null || account == null) {
            results.value = LoadState.Fatal(wrong ?: FieldKey.AMOUNT)
            return
        }
        results.value = LoadState.Loading
        launch(errorHandler()) {
            val answer = gateway.createBudgetPayment(UUID.randomUUID().toString(), request())
            val data = answer.data
            if (answer.code != OK || data?.operationId == null) {
                results.value = LoadState.Error(answer.message ?: source.errorDescription)
                return@launch
            }
            val fee = data.issuerFee ?: BigDecimal.ZERO
            payment = confirmation(data.operationId, fee)
            results.value = LoadState.Input(
                if (fee > BigDecimal.ZERO) source.transferComissionInfo.format(formatAmount(fee, account?.currency)) else source.transferComissionExists
            )
        }
    }

    /** The priced payment goes on to its confirmation. */
    fun submit() {
        val priced = payment ?: return
        results.value = LoadState.Done
        router.showConfirm(priced, null, null)
    }

    fun exit() = router.close()

    override fun onError(throwable: Throwable) {
        if (events.value == FormEvent.Loading) events.value = FormEvent.Failed(source.errorDescription)
        else results.value = LoadState.ErrorPage(source.errorDescription)
    }

    override fun attach(context: Fragment) = router.attach(context)

    private fun findBank(bik: String) {
        if (bik.length != BIK_LENGTH) {
            bank = null
            status.value = PayeeState.Hidden
            return
        }
        launch(errorHandler()) {
            val answer = gateway.getBudgetBank(bik)
            if (values[FieldKey.PAYEE_BIK] != bik) return@launch
            bank = answer.data?.takeIf { answer.code == OK }
            status.value = if (bank == null) PayeeState.Visible else PayeeState.Found
            publish()
        }
    }

    private fun changed() {
        if (payment != null || results.value != LoadState.Idle) {
            payment = null
            results.value = LoadState.Idle
        }
        publish()
    }

    private fun publish() {
        val innLoaded = values[FieldKey.PAYER_INN_LOADED] != null
        state.value = FormState(
            if (account == null) AccountStatus.None else AccountStatus.Selected,
            FieldKey.values().associateWith { key ->
                val value = if (key in DICTIONARY_FIELDS) dictValues[key]?.code else values[key]
                FieldState(
                    value,
                    value.isNullOrEmpty() || valid(key, value),
                    key in OPTIONAL_FIELDS,
                    (key == FieldKey.PAYER_INN && innLoaded) || (key == FieldKey.PAYER_INN_LOADED && !innLoaded),
                    source.text("transfers2_hint_" + key.name.lowercase()),
                    source.text("transfers2_error_" + key.name.lowercase())
                )
            }
        )
    }

    private fun valid(key: FieldKey, value: String): Boolean {
        val digits = value.all(Char::isDigit)
        return when (key) {
            FieldKey.PAYEE_BIK, FieldKey.PAYEE_KPP -> digits && value.length == 9 && (key != FieldKey.PAYEE_BIK || bank != null)
            FieldKey.PAYEE_ACCOUNT -> digits && value.length == 20
            FieldKey.PAYEE_INN -> digits && value.length == 10
            FieldKey.PAYER_INN -> digits && value.length in setOf(10, 12)
            FieldKey.UIN -> digits && value.length in setOf(20, 25) || value == "0"
            FieldKey.KBK -> digits && value.length == 20
            FieldKey.OKTMO_CODE -> digits && value.length in setOf(8, 11)
            FieldKey.TAX_DOC_DATE -> DATE.matches(value) || value == "0"
            FieldKey.AMOUNT -> value.parseAmount() > BigDecimal.ZERO
            else -> value.isNotBlank()
        }
    }

    private fun value(key: FieldKey) = values[key]?.takeIf { it.isNotEmpty() }

    private fun request() = BudgetPaymentRequestDto(
        "BUDGET", "ACCOUNT", value(FieldKey.AMOUNT).orEmpty().parseAmount().toPlainString(), account?.currency.orEmpty(),
        value(FieldKey.COMMENT).orEmpty(), value(FieldKey.UIN) ?: "0",
        BudgetPaymentRequestPayerDto(account?.accountCode.orEmpty(), account?.branch.orEmpty(), (value(FieldKey.PAYER_INN_LOADED) ?: value(FieldKey.PAYER_INN)).orEmpty()),
        BudgetPaymentRequestPayeeDto(
            value(FieldKey.PAYEE_NAME).orEmpty(), value(FieldKey.PAYEE_ACCOUNT).orEmpty(), value(FieldKey.PAYEE_INN).orEmpty(),
            value(FieldKey.PAYEE_KPP).orEmpty(), value(FieldKey.PAYEE_BIK).orEmpty(), value(FieldKey.PAYEE_CORR_ACCOUNT)
        ),
        BudgetPaymentRequestBudgetIndexDto(
            dictValues[FieldKey.TAXPAYER_STATUS]?.code.orEmpty(), dictValues[FieldKey.PAYMENT_REASON_CODE]?.code.orEmpty(),
            listOfNotNull(value(FieldKey.TAX_PERIOD_DATE_CODE), value(FieldKey.TAX_PERIOD_DATE)).joinToString("."),
            dictValues[FieldKey.PAYMENT_REASON_DOC_TYPE_CODE]?.code ?: value(FieldKey.PAYMENT_REASON_DOC_TYPE).orEmpty(),
            value(FieldKey.PAYMENT_REASON_DOC_NUMBER), value(FieldKey.TAX_DOC_DATE).orEmpty(),
            value(FieldKey.KBK).orEmpty(), value(FieldKey.OKTMO_CODE).orEmpty()
        )
    )

    private fun confirmation(paymentId: String, fee: BigDecimal) = FenbeVikModel(
        paymentId, account?.accountCode, account?.name,
        listOf(FieldKey.PAYEE_BIK, FieldKey.PAYEE_NAME, FieldKey.PAYEE_ACCOUNT, FieldKey.PAYEE_INN, FieldKey.PAYEE_KPP, FieldKey.KBK, FieldKey.OKTMO_CODE)
            .map { InfoEntry(getHeader(it), value(it)) } +
            listOf(FieldKey.TAXPAYER_STATUS, FieldKey.PAYMENT_REASON_CODE).map { InfoEntry(getHeader(it), dictValues[it]?.code) },
        value(FieldKey.COMMENT), value(FieldKey.AMOUNT).orEmpty().parseAmount(), account?.currency, fee
    )

    private companion object {
        const val OK = "RQSP.00000"
        const val BIK_LENGTH = 9
        const val TAXPAYER_STATUS = "TAXPAYER_STATUS"
        const val PAYMENT_REASON_CODE = "PAYMENT_REASON_CODE"
        const val PAYMENT_REASON_DOC = "PAYMENT_REASON_DOC"
        val DATE = Regex("\\d{2}\\.\\d{2}\\.\\d{4}")
        val DICTIONARY_FIELDS = setOf(FieldKey.TAXPAYER_STATUS, FieldKey.PAYMENT_REASON_CODE, FieldKey.PAYMENT_REASON_DOC_TYPE_CODE)
        val OPTIONAL_FIELDS = setOf(
            FieldKey.PAYEE_CORR_ACCOUNT, FieldKey.UIN, FieldKey.TAX_PERIOD_DATE_CODE, FieldKey.PAYMENT_REASON_DOC_TYPE,
            FieldKey.PAYMENT_REASON_DOC_TYPE_CODE, FieldKey.PAYMENT_REASON_DOC_NUMBER, FieldKey.PAYER_INN_LOADED
        )
        /** The template's details, by the request's field names. */
        val TEMPLATE_KEYS = mapOf(
            "payee.payeeBankBIC" to FieldKey.PAYEE_BIK, "payee.payeeName" to FieldKey.PAYEE_NAME,
            "payee.payeeAccNumber" to FieldKey.PAYEE_ACCOUNT, "payee.payeeINN" to FieldKey.PAYEE_INN,
            "payee.payeeKPP" to FieldKey.PAYEE_KPP, "uin" to FieldKey.UIN, "budgetIndex.taxKbk" to FieldKey.KBK,
            "budgetIndex.taxOktmo" to FieldKey.OKTMO_CODE, "purpose" to FieldKey.COMMENT, "amount" to FieldKey.AMOUNT
        )
    }
}
