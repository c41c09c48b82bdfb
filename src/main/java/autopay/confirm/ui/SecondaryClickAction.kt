/*
 * Ignores the clicked view and asks the screen's view model to confirm; its (View) -> Unit type
 * fits ConfirmClickListener.
 */
package autopay.confirm.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.confirm.view.MobileAutoPayConfirmScreen

class SecondaryClickAction(private val parentScreen: MobileAutoPayConfirmScreen) : (View) -> Unit {

    override fun invoke(view: View) {
        parentScreen.model.onConfirmClicked()
    }
}
