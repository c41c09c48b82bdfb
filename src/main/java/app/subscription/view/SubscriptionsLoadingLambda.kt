/*
 * View callback that first switches off the holder's swipe view loading state, then passes the
 * captured item to the optional tap handler.
 */
package app.subscription.view

import android.view.View

class SubscriptionsLoadingLambda(
    private val holder: SwipeViewHolder,
    private val tap: ((SubscriptionDataModel) -> Unit)?,
    private val item: SubscriptionDataModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.swipeView.setLoading(loadingValue = false)
        tap?.invoke(item)
    }
}
