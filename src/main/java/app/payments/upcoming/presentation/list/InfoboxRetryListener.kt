/*
 * On click, runs the item's retryAction as it is at that moment; does nothing if it is unset.
 */
package app.payments.upcoming.presentation.list

import android.view.View

internal class InfoboxRetryListener(
    private val item: InfoboxItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.retryAction?.invoke()
    }
}
