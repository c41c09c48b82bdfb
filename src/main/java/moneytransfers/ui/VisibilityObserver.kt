/*
 * Shows the subscriptions view when the observed count is above zero and sets it to GONE at zero
 * or below; a value that is not an Int throws at the cast.
 */
package moneytransfers.ui

import android.view.View
import androidx.lifecycle.Observer

class VisibilityObserver<T>(val views: MoneyTransfersViews) : Observer<T> {

    override fun onChanged(size: T) {
        views.subscriptions.visibility =
            if ((size  as Int) > 0) View.VISIBLE else View.GONE
    }
}
