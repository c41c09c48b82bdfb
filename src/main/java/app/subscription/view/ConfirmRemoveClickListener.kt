/*
 * Click handler for the remove-confirmation button: it closes the dialog first, then asks the
 * screen's model to remove the subscription captured at construction.
 */
package app.subscription.view

import android.view.View
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view.SubscriptionsListScreen

class ConfirmRemoveClickListener(
    private val screen: SubscriptionsListScreen,
    private val dialog: FullscreenDialog,
    private val model: SubscriptionDataModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        screen.model.remove(item = model)
    }
}
