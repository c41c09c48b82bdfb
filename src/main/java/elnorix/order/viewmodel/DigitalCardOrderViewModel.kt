/*
 * Holds the card-order screen state in LiveData and exposes the actions the screen triggers:
 * loading the order, choosing an account, editing the comment, submitting, navigating and closing.
 * Loading and submission go through DigitalCardOrderInteractor, which receives this view model and
 * can call back into fetchOrder, selectAccount and updateViewState. Every state change is a
 * ViewModelMapper applied to the current OrderScreenState. getOrder and getSelectedAccount read
 * that state back and return null until an order is loaded and an account is selected. Submission
 * failures and closing the screen both report a failure to the auditor.
 */
package elnorix.order.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.bank.client.android.core.mvi.ViewModelMapper
import app.base.BaseViewModel
import app.elnorix.domain.CardInteractor
import app.config.userstories.authorized.productstory.digitalcards.domain.model.AccountItem
import app.config.userstories.authorized.productstory.digitalcards.domain.model.OrderDetails
import app.elnorix.model.DigitalCardModel
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.AccountSelection
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.AccountState
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderNavigator
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderNavigatorImpl
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderRoute
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderScreenState
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.SelectAccountAction
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.ShowError
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.ShowLoading
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.mapper.FinanceModelMapper
import app.elnorix.issue.model.CardIssueAuditor
import app.navigation.navigate
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class DigitalCardOrderViewModel(
    private val navContext: ScreenNavigationContext<Fragment>,
    val cardId: String,
    private val interactor: CardInteractor,
    private val router: OrderNavigator,
    private val audit: CardIssueAuditor,
    private val eventId: String,
) : BaseViewModel() {

    /**
     * Generated once per view model, so fetchOrder and selectAccount pass the same identifier to
     * the interactor for its whole lifetime.
     */
    private val uuid = UUID.randomUUID().toString()
    /**
     * Starts with a default state so updateViewState always has a value to map.
     */
    private val viewState = MutableLiveData(OrderScreenState())

    init {
        launch { DigitalCardOrderInteractor.startInitialLoad(this@DigitalCardOrderViewModel) }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Runs after the base handling and maps the current state to the error state.
        updateViewState(ShowError())
    }

    fun loadOrder() {
        updateViewState(ShowLoading())
        launch { DigitalCardOrderInteractor.loadOrderState(this@DigitalCardOrderViewModel) }
    }

    fun setSelectedAccount(accountId: String) {
        launch {
            getOrder()?.let {
                // Throws if zero or several accounts match the id; if no order is loaded, nothing
                // happens.
                val selectedAccount = it.accounts.single { it.id == accountId }
                updateViewState(SelectAccountAction(selectedAccount))
            }
        }
    }

    fun submitOrder() {
        launch {
            try {
                DigitalCardOrderInteractor.submitOrderRequest(this@DigitalCardOrderViewModel)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Records the failure for eventId, then rethrows so the error still reaches the
                // launch error handling.
                audit.fail(eventId)
                throw e
            }
        }
    }

    fun navigateTo(screen: Fragment) {
        navContext.attach(screen)
    }

    fun openUrl(context: Context, url: String) {
        router.openUrl(context, url)
    }

    fun updateComment(text: CharSequence?) {
        // Acts only when an order is loaded and an account is selected; otherwise the text is
        // ignored.
        val order = getOrder()
        val selectedAccount = getSelectedAccount()
        if (order != null && selectedAccount != null) {
            // Stores the comment on the loaded order object itself, so later reads through
            // getOrder see it.
            order.comment = text.toString()
            val model = DigitalCardModel(order.id, order.comment, selectedAccount.number, selectedAccount.currency)
            router.createOrder(model, eventId)
        }
    }

    suspend fun fetchOrder(orderId: String) = withContext(Dispatchers.IO) {
        interactor.loadOrder(uuid, orderId)
    }

    suspend fun selectAccount(accountId: String, cardId: String) {
        withContext(Dispatchers.IO) { interactor.selectAccount(uuid, cardId, accountId) }
    }

    // Applies the mapper to the current state; nothing happens while no state is set.
    fun updateViewState(mapper: ViewModelMapper<OrderScreenState>) {
        // The mapper reads the value current when the launched block runs, so successive updates
        // build on the latest state.
        launch {
            viewState.value?.let {
                viewState.value = mapper.map(it)
            }
        }
    }

    fun getOrder(): OrderDetails? {
        val selection = viewState.value?.selection
        // Only a loaded selection carries an order; any other selection state yields null.
        return if (selection is AccountSelection.LoadedSelection) {
            selection.order
        } else {
            null
        }
    }

    fun getFinanceModels(): List<FinanceModel> {
        // With no loaded order the mapper receives an empty list.
        val availableAccounts = getOrder()?.accounts.orEmpty()
        return FinanceModelMapper.map(availableAccounts)
    }

    fun getViewState(): MutableLiveData<OrderScreenState> = viewState

    fun getSelectedAccount(): AccountItem? {
        return viewState.value?.let { it.accountState as? AccountState.SelectedAccountState }?.account
    }

    fun closeScreen() {
        // Closing counts as a failed issue for eventId, and the cast requires router to be an
        // OrderNavigatorImpl.
        audit.fail(eventId)
        navigate((router as OrderNavigatorImpl).navigator, OrderRoute)
    }
}
