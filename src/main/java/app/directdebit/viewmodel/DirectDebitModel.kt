package app.directdebit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.mobile.client.android.stories.authorized.main.debit.result.state.ProcessState
import app.mobile.client.android.stories.authorized.main.debit.result.state.ResultDialog
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.AccountsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ConfirmStateKind
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DialogState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DocumentsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.PrimaryAccountState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ProgressState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.TargetAccountState
import app.finance.repository.FinanceRepository
import base.bank.client.app.stories.main.debit.direct.common.ui.repaidCredits
import directdebit.domain.DirectDebitType
import directdebit.params.DirectDebitParams
import base.bank.client.app.stories.main.debit.direct.common.ui.bankMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitAuthorizationDto
import ru.teltarel.mbdg.android.client_sdk.services.DirectDebitService

/**
 * Confirms a direct debit saved at the bank: shows what was saved and its document, asks the bank
 * for the SMS code, sends the code typed, shows the outcome and loads the document.
 */
class DirectDebitModel(
    val params: DirectDebitParams,
    private val service: DirectDebitService,
    private val finances: FinanceRepository,
    val stringResources: StringResources,
    val router: DirectDebitFlowRouter,
    private val files: File
) : BaseViewModel() {

    private val data = MutableLiveData(DirectDebitState())

    val state: LiveData<DirectDebitState> get() = data

    fun state(): LiveData<DirectDebitState> = data

    private val events = DirectDebitEvents()

    fun events() = events

    private val operation = if (params.isCreating) DirectDebitType.DD_CREATE else DirectDebitType.DD_EDIT

    private var authorizationId: String? = null

    /** Where the bank sent the code, as it tells it. */
    var phone = ""
        private set

    /** The code as typed. */
    var code = ""

    /**
     * Shows the accounts saved at the bank ([primaryId] and [otherIds]), the loan's account, the loans the
     * debit repays and its document, to be confirmed (again after the accounts are changed and saved anew).
     */
    fun load(primaryId: String, otherIds: List<String>) {
        val credit = finances.findCredit(params.productId) ?: throw IllegalStateException("Credit not found")
        val primary = finances.findSaving(primaryId)
        val (credits, sum) = repaidCredits(finances, credit)
        update {
            it.copy(
                accounts = AccountsState.Loaded(primary, otherIds.mapNotNull(finances::findSaving)),
                primaryAccount = primary?.let { account -> PrimaryAccountState.Loaded(account) } ?: PrimaryAccountState.Idle,
                credits = CreditsState.Loaded(credits, sum),
                targetAccount = TargetAccountState.Loaded(credit.accountCode ?: credit.productId, credit.name),
                documents = DocumentsState.Loaded(listOf(Document(stringResources.getString("directDebitApplication"), operation.name, "pdf"))),
                confirmState = if (primary != null) ConfirmStateKind.Enabled else ConfirmStateKind.Disabled
            )
        }
    }

    /** The accounts confirmed: the bank is asked for the SMS code. */
    fun onContinue() {
        router.openCode()
        requestCode()
    }

    /** Back to the accounts, to change them. */
    fun changeAccounts() = router.restart()

    private fun update(change: (DirectDebitState) -> DirectDebitState) {
        data.value = change(data.value ?: DirectDebitState())
    }

    private fun authorization(code: String?) = DirectDebitAuthorizationDto(OTP, authorizationId.takeIf { code != null }, code, operation.name)

    /** Asks the bank to send the code (again). */
    fun requestCode() {
        update { it.copy(progress = ProgressState.Loading) }
        launch {
            try {
                val answer = service.executeDirectDebit(params.productId, authorization(null))
                val authorization = answer.data?.authorizationData
                authorizationId = authorization?.authorizationId
                phone = authorization?.info?.firstOrNull { it.key == "phone" }?.value.orEmpty()
                update { it.copy(progress = ProgressState.Hidden) }
            } catch (e: Exception) {
                update { it.copy(progress = ProgressState.Error(stringResources.getString("directDebitErrorTitle"), e.bankMessage() ?: stringResources.getString("directDebitErrorMessage"))) }
            }
        }
    }

    /** Sends the code typed; the bank's refusal is told and the code may be typed again. */
    fun confirmCode() {
        if (authorizationId == null || code.isEmpty()) return
        update { it.copy(progress = ProgressState.Loading) }
        launch {
            try {
                service.executeDirectDebit(params.productId, authorization(code))
                update { it.copy(progress = ProgressState.Hidden, resultDialog = ResultDialog.Success(params.productId)) }
                router.openResult()
            } catch (e: Exception) {
                update { it.copy(progress = ProgressState.Hidden) }
                events.show(stringResources.getString("directDebitErrorTitle"), e.bankMessage() ?: stringResources.getString("directDebitErrorMessage"))
            }
        }
    }

    /** The code could not be asked for: the flow ends as refused. */
    fun onErrorDialogClosed() {
        update { it.copy(progress = ProgressState.Idle, resultDialog = ResultDialog.Cancelled) }
        router.openResult()
    }

    /** A refused direct debit is made again from its accounts; a set up one ends the flow. */
    fun retry() = if (data.value?.resultDialog == ResultDialog.Cancelled) router.restart() else router.exit()

    fun close() = router.exit()

    /** Loads the direct debit's document from the bank, keeps it in the app's files and opens it. */
    fun download() {
        update { it.copy(process = ProcessState.Loading, dialog = DialogState.Loading) }
        launch {
            try {
                val bytes = service.document(params.productId, operation.name)
                val file = withContext(Dispatchers.IO) {
                    File(files, "direct_debit_${params.productId}.pdf").apply { writeBytes(bytes) }
                }
                update { it.copy(process = ProcessState.Loaded, dialog = DialogState.Hidden) }
                router.openFile(file)
            } catch (e: Exception) {
                val title = stringResources.getString("directDebitErrorTitle")
                val message = e.bankMessage() ?: stringResources.getString("directDebitErrorMessage")
                update { it.copy(process = ProcessState.Error(title, message), dialog = DialogState.Message(title, message)) }
            }
        }
    }

    companion object {
        const val OTP = "OTP"
    }
}
