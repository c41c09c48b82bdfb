package app.subscription.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.subscription.SubscriptionsInteractor
import app.subscription.view.SubscriptionDataModel
import app.subscription.view.SubscriptionsState
import app.subscriptions.audit.SubscriptionAuditTracker
import app.subscriptions.navigation.SubscriptionsNavigator

/**
 * The list of the user's charge subscriptions: loaded from the store or the bank, one opened for
 * editing, or deleted at the bank (each deletion an audited operation).
 */
class SubscriptionsViewModel(
    private val source: ModuleMarker,
    private val navigator: SubscriptionsNavigator,
    private val interactor: SubscriptionsInteractor,
    private val audit: SubscriptionAuditTracker
) : BaseViewModel() {

    val state = MutableLiveData<SubscriptionsState>(SubscriptionsState.IdleState)

    fun bind(screen: Fragment) = navigator.attach(screen)

    /** The stored subscriptions, then the bank's. */
    fun reload() = launch {
        state.value = SubscriptionsState.LoadingState
        state.value = SubscriptionsState.Success(interactor.getSubscriptions(false))
        state.value = SubscriptionsState.Success(interactor.getSubscriptions(true))
    }

    /** The bank's subscriptions anew. */
    fun refresh() = launch {
        state.value = SubscriptionsState.LoadingState
        state.value = SubscriptionsState.Success(interactor.getSubscriptions(true))
    }

    fun select(subscription: SubscriptionDataModel) = navigator.openEditSubscription(subscription)

    fun remove(item: SubscriptionDataModel) {
        val eventId = audit.startOperation()
        launch {
            try {
                interactor.delete(item.id.orEmpty())
                audit.finishOperation(eventId)
                state.value = SubscriptionsState.RemoveItem(item)
            } catch (error: Exception) {
                audit.finishOperation(eventId, error.message)
                throw error
            }
        }
    }

    fun goBack() = navigator.popBack()

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        state.value = SubscriptionsState.ErrorState
    }
}
