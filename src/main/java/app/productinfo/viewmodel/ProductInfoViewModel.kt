/*
 * Drives the product info screen for one account code. It builds the title and details, loads
 * action links and repayment details, sets up paged account history, and passes navigation calls
 * on to the router. Every screen change goes through applyStateChange, which reduces an InfoAction
 * into the ProductInfoScreenState held in state. setup runs from init, so all constructor
 * dependencies must answer at once. History loads on its own Default-dispatcher scope whose job is
 * a child of historyJobs, and onCleared cancels it.
 */
package app.productinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.finance.navigation.ActionsUpdate
import app.finance.navigation.CreditInfoRouting
import app.finance.navigation.CreditsUpdate
import app.finance.navigation.InfoAction
import app.finance.navigation.LoadedEvent
import app.finance.navigation.LoadingEvent
import app.finance.navigation.ProductInfoUpdate
import app.finance.navigation.RepaymentUpdate
import app.finance.navigation.SendMessageEvent
import app.finance.navigation.state.ProductInfoScreenState
import app.finance.navigation.state.TitleState
import app.history.domain.HistoryItemSource
import app.history.domain.HistoryMarker
import app.history.domain.LoadState
import app.history.paging.AccountHistoryDataSourceFactory
import app.history.paging.item.ActionItem
import app.product.interactor.ProductDetailsSource
import app.product.interactor.ProductInfoProvider
import app.product.interactor.ProductRepository
import app.ui.finance.overdraft.maps.LinkService
import app.ui.util.ViewUtils
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen

class ProductInfoViewModel(
    private val accountCode: String,
    private val router: CreditInfoRouting,
    private val interactor: ProductInfoProvider,
    private val repayment: ProductDetailsSource,
    private val actions: LinkService,
    private val credits: ProductRepository,
    private val historyInteractor: HistoryItemSource,
    private val account: HistoryMarker
) : BaseViewModel(), FragmentAware<ProductInfoScreen> {

    /**
     * This starts from a default state because applyStateChange and updateAccountInfo do nothing
     * while value is null.
     */
    val state = MutableLiveData(ProductInfoScreenState())
    /**
     * setup assigns this during init, so it is set before any outside caller can read it.
     */
    lateinit var pages: LiveData<PagedList<ActionItem>>
    /**
     * This is kept so refresh can invalidate the current history source. It stays null only until
     * setup assigns it.
     */
    private var dataSource: AccountHistoryDataSourceFactory? = null
    val loadingState = MutableLiveData<LoadState>()
    /**
     * This supervisor is the parent of each history scope job, so one failing child does not
     * cancel the others.
     */
    private val historyJobs = SupervisorJob()

    init {
        setup()
    }

    fun openCard(cardId: String) {
        router.openCard(cardId)
    }

    fun openProduct(productId: String) {
        router.openProductDetails(productId)
    }

    fun openProductSettings(productId: String) {
        router.openAccountDetails(productId)
    }

    fun selectAccount(accountCode: String?) {
        // Selecting the account already shown does nothing. Any other code, including null, opens
        // product info for that code.
        when (this.accountCode == accountCode) {
            true -> {
            }
            false -> router.openProductInfo(accountCode)
        }
    }

    fun openDetails(uid: String) {
        router.openHistoryDetails(uid)
    }

    fun navigateBack() {
        router.navigateBack()
    }

    fun setup() {
        updateAccountInfo()
        applyStateChange(CreditsUpdate(credits.getProductsForAccount(accountCode)))
        // The handler stops a failed link fetch from propagating and clears errors instead.
        scope.launch(LoadActionsExceptionHandler(CoroutineExceptionHandler, this@ProductInfoViewModel)) {
            applyStateChange(ActionsUpdate(actions.fetchLinks(accountCode)))
        }
        // The history account code comes from the saving if there is one, otherwise from the account
        val saving = credits.findSaving(accountCode)
        val foundAccount = credits.findAccount(accountCode)
        // This throws IllegalStateException when neither a saving nor an account matches, or when
        // the match has a null accountCode. Because setup runs in init, construction then fails.
        val requireAccountCode =
            when {
                saving != null -> saving.accountCode
                foundAccount != null -> foundAccount.accountCode
                else -> error("Finance not found")
            } ?: error("accountCode is null")

        val handler = InitExceptionHandler(CoroutineExceptionHandler, this)
        // The Job(historyJobs) parent ties this scope's lifetime to onCleared. The handler resets
        // loadingState to LOADED if a page load throws.
        with(CoroutineScope(Dispatchers.Default + Job(historyJobs) + handler)) {
            val historyDataSourceFactory = AccountHistoryDataSourceFactory(
                accountCode = requireAccountCode,
                scope = this,
                pageInteractor = account,
                source = MutableLiveData(),
                interactor = historyInteractor,
                networkState = loadingState
            )
            // Each page load requests one item.
            val config = Config(pageSize = 1)
            pages = historyDataSourceFactory.toLiveData(config)
            dataSource = historyDataSourceFactory
        }
        // The repayment update is applied only when details exist for the account.
        repayment.getProductDetails(accountCode)?.let {
            applyStateChange(RepaymentUpdate(it))
        }
    }

    fun updateAccountInfo() {
        val productInfo = interactor.createProductInfo(accountCode)
        val title = productInfo.title
        // The title is set by copy and not by a reducer. This is skipped while state holds null.
        state.value?.copy(title = TitleState.CreditDescription(title))?.let { state.setValue(it) }
        applyStateChange(ProductInfoUpdate(productInfo.details))
    }

    fun refresh() {
        // LoadingEvent and LoadedEvent bracket a synchronous info reload and a history
        // invalidation.
        scope.launch {
            applyStateChange(LoadingEvent)
            updateAccountInfo()
            // Invalidate the current history source so the pages reload
            dataSource
                ?.source
                ?.value
                ?.invalidate()
            applyStateChange(LoadedEvent)
        }
    }


    fun reloadAccount() {
        updateAccountInfo()
    }

    fun dispatchEvent(text: String?, chatCode: String?) {
        ViewUtils.sendEvent(router.navigationContext, SendMessageEvent(chatCode, text))
    }

    fun applyStateChange(update: InfoAction) {
        // Each update reads the current state and writes the reduced one with setValue, so callers
        // must be on the main thread.
        state.value?.let { state.setValue(update.reduce(it)) }
    }

    override fun onCleared() {
        // This cancels every history scope that setup created, which stops pending page loads.
        historyJobs.cancel()
        super.onCleared()
    }

    /**
     * attach is forwarded only when the router itself implements FragmentAware. Otherwise the
     * screen is not passed on.
     */
    override fun attach(context: ProductInfoScreen) {
        (router as? FragmentAware<ProductInfoScreen>)?.attach(context)
    }
}
