/*
 * States the subscriptions screen can be in: three stateless objects, plus states carrying an item
 * to remove or the loaded list.
 */
package app.subscription.view

sealed class SubscriptionsState {
    object LoadingState : SubscriptionsState()
    object IdleState : SubscriptionsState()
    object ErrorState : SubscriptionsState()
    data class RemoveItem(val model: SubscriptionDataModel) : SubscriptionsState()
    data class Success(val data: List<SubscriptionDataModel>) : SubscriptionsState()
}
