/*
 * Drives the screen for cancelling a direct debit tied to a credit product. On construction it
 * starts an initial-load coroutine, and later calls start more coroutines that receive this
 * presenter and read its fields through the screen, navigator, repository and interactor
 * accessors. All screen state lives in one LiveData that changes only by reducing a StateUpdate
 * over the current value in applyUpdate, apart from the Loaded switch in refreshState. A cancel
 * first goes out as a bare OTP request, and confirmCancel then repeats it with the authorization
 * id from cancelData and the code typed into the countdown timer.
 */
package app.finance.credit

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.client.di.AccountDataSource
import app.config.otp.CountdownTimer
import ru.bank.mobile.android.userstories.authorized.shared.otp.HasCountdown
import app.common.ui.utils.ViewUtils
import app.base.BaseViewModel
import app.config.ScreenSource
import app.config.StringResources
import app.finance.repository.FinanceRepository
import app.fragment.FragmentAware
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.AuthScreenViewModel
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.CancelRouter
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.DirectDebitRouter
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.GetPaymentStateOwner
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.RouterEvent
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.ShowDocuments
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.StateUpdate
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.items.FinanceItem
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.source
import directdebit.domain.FinanceInteractor
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.AuthorizationMethod
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.AuthorizationRequest
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.CancelData
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.Document
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.DocumentType
import directdebit.domain.DirectDebitType as DirectDebitOperation
import ru.teltarel.mbdg.android.datasource.models.savingIcon as getSavingIconRes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DirectDebitCancelPresenter(
    val productId: String,
    val debitAccountId: String,
    router: CancelRouter,
    iSourceTitle: ScreenSource,
    filter: FinanceRepository,
    val directDebitInteractor: FinanceInteractor,
    val creditRbMapper: CreditRbMapper
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

    private val router: CancelRouter = router

    private val iSourceTitle: ScreenSource = iSourceTitle

    private val filter: FinanceRepository = filter

    /**
     * Built from the same screen source as the texts; confirmCancel reads its code as the one-time
     * password.
     */
    override val countdownTimer: CountdownTimer = CountdownTimer(iSourceTitle)

    /**
     * Starts from a default state so that the null checks in applyUpdate and refreshState find a
     * value; with a null value every update would be dropped without notice.
     */
    private val stateLiveData = MutableLiveData(DirectDebitState())
    val state: MutableLiveData<DirectDebitState>
        get() = stateLiveData

    /**
     * Stays null until some other code stores the cancel response; while it is null, phone is
     * empty and confirmCancel throws.
     */
    var cancelData: CancelData? = null

    /** The texts, the router, the stored finances and the interactor, as the presenter's coroutines name them. */
    val screen get() = iSourceTitle
    /**
     * The cast throws ClassCastException when the router passed in is not a DirectDebitRouter, and
     * goBack and close rely on the same cast.
     */
    val navigator get() = router as DirectDebitRouter
    val repository get() = filter
    val interactor get() = directDebitInteractor

    init {
        // Placed after every field initializer so the coroutine finds them all set when it reads
        // this presenter.
        scope().launch { InitialLoadCoroutine(this@DirectDebitCancelPresenter).invoke() }
    }

    /**
     * Does nothing when the router is not itself FragmentAware.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /**
     * Takes the value of the first field whose type is "phone"; with no cancelData, no such field
     * or a null value the result is "".
     */
    override val phone: String
        get() = cancelData?.fields?.firstOrNull {
            it.type == "phone"
        }?.value ?: ""

    fun showDocument(document: Document) {
        showMessage(document.title)
    }

    /**
     * Resends the first, bare request and not the confirmed one, so a failed confirmation is
     * retried from the start.
     */
    override fun retry() {
        cancelCredit()
    }

    override fun confirmCancel() {
        // Throws before any coroutine starts when the authorization id is missing, so confirmation
        // needs the response of the first request.
        val authorizationId = cancelData?.authorizationId ?: throw IllegalStateException("AuthorizationId is null")
        cancelCredit(
            AuthorizationRequest(
                AuthorizationMethod.OTP,
                authorizationId,
                countdownTimer.code,
                DirectDebitOperation.DD_DELETE
            )
        )
    }

    override fun goBack() {
        (router as DirectDebitRouter).exit()
    }

    fun close() {
        (router as DirectDebitRouter).exit()
    }

    fun showAction() {
        (router as DirectDebitRouter).events.plus(RouterEvent)
    }

    fun retryAction() {
        cancelCredit()
    }

    /**
     * Fetches the same file that showCancelDocument lists, since both use this title.
     */
    fun showCancelTitle() {
        showMessage("Заявление об отмене списания")
    }

    /**
     * Needs the screen source to be a StringResources, or the cast throws.
     */
    fun refreshState() {
        val strings = iSourceTitle as StringResources
        applyUpdate(
            AuthScreenViewModel(
                strings.authTitle,
                strings.authMessage
            )
        )
        // Reads the value after the auth update has been reduced, so Loaded is set on top of that
        // update and not replaced by it.
        state.value?.let {
            stateLiveData.value = it.copy(state = source.Loaded)
        }
    }

    fun loadSaving() {
        // A missing saving throws synchronously here on the caller's thread, outside any coroutine
        // handler.
        val saving = (filter as AccountDataSource).findSaving(debitAccountId)
            ?: throw IllegalStateException("Saving not found")

        val amount = "${ViewUtils.formatAmount(saving.amount, saving.currency)}"

        applyUpdate(
            GetPaymentStateOwner(
                listOf(
                    FinanceItem(
                        financeId = saving.productId,
                        title = saving.name,
                        currency = saving.currency,
                        amountText = amount,
                        description = saving.accountCode,
                        icon = saving.type.getSavingIconRes()
                    )
                )
            )
        )
    }

    fun showCancelDocument() {
        applyUpdate(
            ShowDocuments(
                listOf(
                    Document(
                        title = "Заявление об отмене списания",
                        type = DocumentType.APPLICATION.name,
                        format = "pdf"
                    )
                )
            )
        )
    }

    /**
     * Shows no text itself: it starts the file load for the credit under this title. A failed
     * credit lookup throws before launch, and errors inside the coroutine go to
     * DirectDebitExceptionHandler.
     */
    fun showMessage(title: String) {
        val exceptionHandler = DirectDebitExceptionHandler(this)
        val credit = (filter as AccountDataSource).findCredit(productId)
            ?: throw IllegalStateException("Credit not found")
        scope().launch(exceptionHandler) { LoadFileCoroutine(this@DirectDebitCancelPresenter, credit, title).invoke() }
    }

    fun applyUpdate(update: StateUpdate) {
        // The new state is whatever the update's reduce returns for the current one; nothing
        // happens while the value is null.
        state.value?.let { stateLiveData.value = update.reduce(it) }
    }

    /**
     * The default request has neither an authorization id nor a code; only confirmCancel fills
     * both.
     */
    fun cancelCredit(
        request: AuthorizationRequest = AuthorizationRequest(
            AuthorizationMethod.OTP, null, null, DirectDebitOperation.DD_DELETE
        )
    ) {
        val exceptionHandler = DirectDebitExceptionHandler(this)
        val credit = (filter as AccountDataSource).findCredit(productId)
            ?: throw IllegalStateException("Credit not found")
        scope().launch(exceptionHandler) { ExecuteDirectDebitCoroutine(this@DirectDebitCancelPresenter, credit, request).invoke() }
    }
}
