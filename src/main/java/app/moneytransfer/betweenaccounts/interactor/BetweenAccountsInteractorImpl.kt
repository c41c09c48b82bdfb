/*
 * Runs payment create, update, execute and template-based calls on Dispatchers.IO and passes the
 * repository's results back unchanged. Account and amount checks go to the injected validators,
 * whose results are also returned as they are. Each repository call casts the injected repository
 * to BetweenAccountsRepositoryImpl, so only an instance of that class works there.
 * mapExecuteResult turns an execution error id into a ClaimModel, choosing its status, texts,
 * commission and total amount.
 */
package app.moneytransfer.betweenaccounts.interactor

import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.config.ModuleMarker
import app.config.StringResources
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ValidatedAmount
import app.template.commission.Commission
import app.template.data.TemplateEditDetailModel
import app.transfer.interactor.ExecuteData
import app.transfer.interactor.ExecutePaymentResult
import app.transfer.interactor.ExecuteRequest
import app.transfer.interactor.PayData
import app.transfer.interactor.PaymentResult
import app.transfers.betweenaccounts.repository.BetweenAccountsRepository
import app.transfers.betweenaccounts.repository.BetweenAccountsRepositoryImpl
import app.ui.util.formatAmount
import app.validation.accounts.AccountsValidator
import app.validation.amount.AmountInput
import app.validation.amount.AmountValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BetweenAccountsInteractorImpl(
    private val repository: BetweenAccountsRepository,
    private val accountsValidator: AccountsValidator,
    private val amountValidator: AmountValidator
) : BetweenAccountsInteractor {

    fun validateAccounts(
        sourceFinance: AccountSelection,
        targetFinance: AccountSelection
    ): Boolean {
        // Returns the validator's verdict for the chosen source and target selections.
        return accountsValidator.validate(sourceFinance, targetFinance)
    }

    /**
     * withContext moves the repository call onto the IO dispatcher; the caller suspends until the
     * PaymentResult arrives.
     */
    suspend fun createPayment(paymentId: String, payData: PayData): PaymentResult = withContext(
        Dispatchers.IO) {
        (repository as BetweenAccountsRepositoryImpl).paymentCreate(paymentId, payData)
    }

    suspend fun updatePayment(paymentId: String, payData: PayData): PaymentResult = withContext(Dispatchers.IO) {
        (repository as BetweenAccountsRepositoryImpl).paymentUpdate(paymentId, payData)
    }

    /**
     * Execution takes an ExecuteRequest rather than PayData and yields an ExecutePaymentResult
     * instead of a PaymentResult.
     */
    suspend fun executePayment(
        paymentId: String,
        executeRequest: ExecuteRequest
    ): ExecutePaymentResult = withContext(Dispatchers.IO) {
        (repository as BetweenAccountsRepositoryImpl).paymentExecute(paymentId, executeRequest)
    }

    /**
     * Builds the payment from a template id, a name and the template's extra fields rather than
     * from PayData.
     */
    suspend fun createPaymentByTemplate(
        templateId: String,
        name: String,
        templateAdditionFields: List<TemplateEditDetailModel>
    ): PaymentResult = withContext(Dispatchers.IO) {
        (repository as BetweenAccountsRepositoryImpl).paymentCreateByTemplate(templateId, name, templateAdditionFields)
    }

    suspend fun updatePaymentByTemplate(paymentId: String, payData: PayData): PaymentResult = withContext(Dispatchers.IO) {
        (repository as BetweenAccountsRepositoryImpl).paymentUpdateByTemplate(paymentId, payData)
    }

    fun validateAmount(data: AmountInput): ValidatedAmount {
        // The validator's ValidatedAmount is returned as it is.
        return amountValidator.validate(data)
    }

    // Result codes: "INTP.02061" marks a failed transfer, "INTP.00013" a completed one
    fun mapExecuteResult(
        source: ModuleMarker,
        payData: PayData,
        execData: ExecuteData,
        errorId: String?,
        lastCommission: Commission?
    ): ClaimModel {
        // Any other errorId, including null, counts as PROCESSING, so an unknown code never reads
        // as success or failure.
        val statusModel = when (errorId) {
            "INTP.02061" -> TransferStatus.ERROR
            "INTP.00013" -> TransferStatus.SUCCESS
            else -> TransferStatus.PROCESSING
        }

        // source must be a StringResources or this cast throws ClassCastException; the message
        // follows the same three-way split as the status.
        val text = when (errorId) {
            "INTP.02061" -> (source as StringResources).errorMessage
            "INTP.00013" -> (source as StringResources).successMessage
            else -> (source as StringResources).processingMessage
        }

        // Only the failure code carries error details; success and processing leave them null.
        val details = when (errorId) {
            "INTP.02061" -> (source as StringResources).errorDetails
            else -> null
        }

        // A failed transfer shows no commission; every other outcome keeps the last known one,
        // which may itself be null.
        val commission = if (errorId != "INTP.02061") {
            lastCommission
        } else {
            null
        }

        val formattedAmount = if (errorId != "INTP.02061") {
            // Total is commission plus amount, formatted with the execution currency; for example,
            // commission 10 on amount 1000 gives 1010. A null commissionAmount makes the total
            // null rather than showing the bare amount.
            execData.commissionAmount?.add(payData.amount)?.let { formatAmount(it, execData.currency) }
        } else {
            null
        }

        // Arguments are positional, so their order must match ClaimModel's constructor; the two
        // nulls and false are the same for every outcome.
        return ClaimModel(
            statusModel,
            text,
            null,
            null,
            formattedAmount,
            details,
            false,
            commission
        )
    }
}
