/*
 * Bundles the screen's root view and three of its widgets into one object whose references are
 * fixed at construction.
 */
package app.subscription.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner

class SubscriptionsViews(
    val view: View,
    val navBar: NavigationToolBar,
    val paymentBanner: PaymentBanner,
    val subscriptions: RecyclerView
)
