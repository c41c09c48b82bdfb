/*
 * View callback passing the captured item to the optional tap handler; without a handler a click
 * does nothing.
 */
package app.subscription.view

import android.view.View

class SubscriptionClickLambda(
    private val tap: ((SubscriptionDataModel) -> Unit)?,
    private val item: SubscriptionDataModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        tap?.invoke(item)
    }
}
