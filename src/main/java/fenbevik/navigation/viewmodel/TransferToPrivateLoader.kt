/*
 * Holds the state of a transfer to a private person: it caches limits, checks amounts against the
 * account balance and limits, sends commission-calculation or template transfer requests, and
 * publishes outcomes mainly through viewState. Requests run in a Main-dispatched supervisor scope,
 * and their exception handlers send audit events. Both confirmTransfer and submitTemplate feed
 * their responses into processCommissionResponse, which sets viewState and keeps operationId, fee
 * and commission code between calls. Limits must be stored, by refreshLimits or by a caller,
 * before validateAmount can check against them.
 */
package fenbevik.navigation.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import app.config.AppConstants
import app.config.CurrencyCodes
import app.config.StringResources as ModuleMarker
import app.dto.switchmap.LimitInteractorImpl as LimitInteractor
import app.dto.switchmap.LimitValidator
import app.dto.switchmap.model.LimitData
import app.dto.switchmap.model.LimitResult
import app.finance.directdebit.interactor.AccountInteractor
import app.template.request.TemplateDataPaymentModel as Commission
import app.template.data.TemplateOperationType
import app.template.data.PayerInfo
import app.template.data.TemplateDataModel
import app.template.data.TemplateElementsModel
import app.userstories.common.ui.utils.extensions.format
import app.ui.util.parseAmount
import app.ui.util.toAuditEvent
import payment.request.builder.PaymentRequestFactory
import fenbevik.audit.FenbeVikAudit as Auditable
import fenbevik.data.FenbeVikGateway
import fenbevik.data.model.AccountDetails
import fenbevik.data.model.PaymentResponseData
import fenbevik.data.model.PendingOperation
import fenbevik.data.model.PrivateTransferRequest
import fenbevik.data.model.PrivateTransferType
import fenbevik.data.model.RecipientDetails
import fenbevik.data.model.FenbeVikResponse
import fenbevik.navigation.state.LoadState
import fenbevik.navigation.state.ValidationState
import fenbevik.navigation.state.ViewState
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.UUID

class TransferToPrivateLoader(
    private val sourceTitle: ModuleMarker,
    private val fenbeVikInteractor: FenbeVikGateway,
    private val limitInteractor: LimitInteractor,
    private val limitValidator: LimitValidator,
    private val financeInteractor: AccountInteractor,
    private val templateMapper: PaymentRequestFactory,
    private val transferMapper: TemplateDataModel?,
    private val audit: Auditable,
    private val auditMapper: AuditEventMapper,
    private val auditSource: String?
) {

    /**
     * Set by refreshLimits or by the view model's checkCommission; while it is null,
     * validateAmount skips the limit check.
     */
    var limits: LimitData? = null
    val loadState = MutableLiveData<LoadState>(LoadState.Reset)
    val notificationState = MutableLiveData<ValidationState>(ValidationState.Empty)
    val viewState = MutableLiveData<ViewState>(ViewState.Idle)

    /**
     * Reused by the next confirmTransfer, so a repeated commission check carries the same id; a
     * new UUID is used only while this is null.
     */
    private var operationId: String? = null
    private var issuerFee: BigDecimal? = null
    private var commissionCode: String? = null
    var commission: Commission? = null
    var pendingOperation: PendingOperation? = null
    /**
     * Counts RQSP.01101 responses; nothing in the loader resets it, so it passes 5 at most once.
     */
    private var commissionCheckCount = 0

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.Main lets
     * the coroutines assign LiveData values directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val bankExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        sendAuditEvent(throwable.message)
    }

    /**
     * Used for transfer requests; hiding the view ensures the Loading state set before launch is
     * not left showing after a failure.
     */
    private val transferExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        sendAuditEvent(throwable.message)
        viewState.value = ViewState.Hidden
    }

    /**
     * Does nothing when no auditSource was given.
     */
    private fun sendAuditEvent(message: String? = null, auditEvent: AuditEvent? = null) {
        auditSource ?: return
        audit.completeOperation(auditSource, toAuditEvent(message = message, auditEvent = auditEvent))
    }

    private fun processCommissionResponse(
        response: FenbeVikResponse<PaymentResponseData>,
        transferData: PrivateTransferRequest?
    ) {
        // The first matching branch wins; for example, code RQSP.00000 with null data falls
        // through to the else branch and is audited.
        when {
            response.code == "RQSP.01101" -> {
                commissionCheckCount += 1
                // The fifth repeated check hides the view
                if (commissionCheckCount == 5) {
                    viewState.value = ViewState.Hidden
                    return
                }
                // The server's operation id replaces the stored one, so the next confirmTransfer
                // resends under it.
                response.data?.let { operationId = it.operationId }
                viewState.value = ViewState.Confirm(sourceTitle.transferConfirmMessage)
            }
            response.code == "RQSP.00000" && response.data != null -> {
                val responseData = response.data!!
                // A template is only built when the transfer was not started from one
                commission = if (transferMapper == null && transferData != null) {
                    templateMapper.buildSimpleTransfer(
                        operationType = TemplateOperationType.REQUISITE_PRIVATE_PAYMENT,
                        payerAccCode = transferData.accountDetails.accountNumber.orEmpty(),
                        payerBranch = transferData.accountDetails.branch.orEmpty(),
                        payeeName = transferData.recipientDetails.recipientName.orEmpty(),
                        payeeAccNumber = transferData.recipientDetails.recipientInn.orEmpty(),
                        payeeBankBIC = transferData.recipientDetails.recipientKpp.orEmpty(),
                        source = transferData.type.name,
                        purpose = transferData.purpose.orEmpty(),
                        currency = transferData.currency.orEmpty(),
                        amount = transferData.amount
                    )
                } else null

                // A missing fee counts as zero, and only a positive fee is formatted with its
                // commission code into the info text; fee 0 shows the fixed message instead.
                val fee = responseData.issuerFee ?: BigDecimal.ZERO
                if (fee > BigDecimal.ZERO) {
                    val format = sourceTitle.transferComissionInfo.format(
                        fee.format(responseData.commissionCode)
                    )
                    viewState.value = ViewState.Info(format)
                } else {
                    viewState.value = ViewState.Info(sourceTitle.transferComissionExists)
                }
                operationId = responseData.operationId
                issuerFee = fee
                commissionCode = responseData.commissionCode
                // Bundles the same three values for callers to read after a successful
                // calculation.
                pendingOperation = PendingOperation(operationId, fee, commissionCode)
            }
            response.code == "RQSP.02107" -> {
                sendAuditEvent("TransferToPrivateLoader processCommissionResponse wrong code", auditMapper.mapError(response))
                viewState.value = ViewState.Hidden
            }
            else -> {
                sendAuditEvent("TransferToPrivateLoader processCommissionResponse wrong code", auditMapper.mapError(response))
                viewState.value = ViewState.Hidden
            }
        }
    }

    fun clearState() {
        viewState.value = ViewState.Idle
    }

    fun refreshLimits() {
        // Failures here are only audited; viewState is left unchanged.
        val limitsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            sendAuditEvent(throwable.message)
        }
        scope.launch(limitsExceptionHandler) {
            val result = requestLimits()
            // Any other result keeps the limits loaded earlier.
            if (result is LimitResult.LimitsSuccess) {
                limits = result.limitData
            }
        }
    }

    fun confirmTransfer(
        isFirst: Boolean,
        accountDetails: FinanceModel?,
        purpose: String?,
        amount: String,
        recipientInn: String?,
        recipientKpp: String?,
        recipientName: String?
    ) {
        // Loading is shown at once; processCommissionResponse or the exception handler replaces it
        // when the request ends.
        viewState.value = ViewState.Loading
        scope.launch(transferExceptionHandler) {
            val transferData = PrivateTransferRequest(
                accountDetails = AccountDetails(accountDetails?.accountCode, accountDetails?.branch),
                currency = accountDetails?.currency,
                type = PrivateTransferType.PRIVATE_PERSON,
                amount = amount,
                recipientDetails = RecipientDetails(
                    recipientName = recipientName,
                    recipientInn = recipientInn,
                    recipientKpp = recipientKpp
                ),
                purpose = purpose
            )
            // Without a stored id from an earlier response, each request gets a fresh UUID.
            val response = fenbeVikInteractor.transferWithCalculateCommission(
                operationId = operationId ?: UUID.randomUUID().toString(),
                transferData = transferData
            )
            processCommissionResponse(response, transferData)
        }
    }

    fun resetLoadState() {
        loadState.value = LoadState.Reset
    }

    fun submitTemplate(templateId: String, template: TemplateElementsModel) {
        viewState.value = ViewState.Loading
        scope.launch(transferExceptionHandler) {
            submitTransfer(templateId, template)
        }
    }

    suspend fun submitTransfer(templateId: String, template: TemplateElementsModel) {
        // The account is found by matching the template's payer account code against
        // oldAccountCode; with no match financeModel is null and the balance check in
        // validateAmount is skipped.
        val payerAccCode = (template.source as? PayerInfo.Account)?.payerAccCode
        val financeModel = financeInteractor.getFinances().firstOrNull { it.oldAccountCode == payerAccCode }

        val (isValid, message) = validateAmount(financeModel, template.amount)
        if (!isValid) {
            // An invalid amount stops here, before any network request, and shows the validation
            // message.
            viewState.value = ViewState.Validation(message)
            return
        }
        val uuid = UUID.randomUUID().toString()
        // Null transfer data means no template is built from a template transfer's response.
        processCommissionResponse(fenbeVikInteractor.transferByTemplate(uuid, templateId, emptyMap()), null)
    }

    fun loadBankByBik(bik: String) {
        scope.launch(bankExceptionHandler) {
            val response = fenbeVikInteractor.getBankByBik(bik)
            // On any other code viewState is not changed; only an audit event is sent.
            if (response.code == "RQSP.00000") {
                viewState.value = ViewState.BankResponseInfo(response.data)
            } else {
                sendAuditEvent(auditEvent = auditMapper.mapError(response))
            }
        }
    }

    /**
     * Requests a single stateful limit for the other-bank transfer type, using the query amount
     * and commission held by sourceTitle.
     */
    suspend fun requestLimits(): LimitResult {
        val operationType = listOf(OperationType.OTHER_BANK_TRANSFER)
        val amount = sourceTitle.limitQueryAmount
        val commission = sourceTitle.limitQueryCommission
        return limitInteractor.rbStatefulSingleLimit(operationType, amount, commission)
    }

    /**
     * Checks run in order and the first failing one wins: unparsable amount, amount below
     * AppConstants.unit, amount above the account's full amount, then amount above the selected
     * limit. Example: with a full amount of 1000, an amount of 1500 returns the max-amount message
     * without consulting limits.
     */
    fun validateAmount(limit: FinanceModel?, amount: String?): Pair<Boolean, String> {
        val amountValue = amount?.parseAmount()
        val limitAmount = limit?.calculateFullAmount()

        // Only the first limit with a non-negative amount is used; negative entries are skipped.
        val limitData = limits?.limits
            ?.firstOrNull { it.amount >= BigDecimal.ZERO }

        return when {
            amountValue == null -> {
                val minAmount = AppConstants.minorUnitStep.format(limit?.currency)
                val maxLimit = limitData?.amount?.format(CurrencyCodes.localCurrencyCode) ?: ""
                false to sourceTitle.minMaxFormat.format(minAmount, maxLimit)
            }
            amountValue < AppConstants.unit -> {
                false to sourceTitle.invalidMinAmount.format(limit?.currency.stripLeadingDigits())
            }
            limitAmount != null && amountValue > limitAmount -> {
                false to sourceTitle.invalidMaxAmount.format(limitAmount.format(limit?.currency))
            }
            limitData != null && amountValue > limitData.amount -> {
                // The validator's message is returned, or an empty string when it gives null.
                false to (limitValidator.validate(listOf(limitData), amount, null) ?: "")
            }
            else -> {
                // A valid amount still returns the min/max hint, built the same way as for an
                // unparsable amount.
                val minAmount = AppConstants.minorUnitStep.format(limit?.currency)
                val maxLimit = limitData?.amount?.format(CurrencyCodes.localCurrencyCode) ?: ""
                true to sourceTitle.minMaxFormat.format(minAmount, maxLimit)
            }
        }
    }
}
