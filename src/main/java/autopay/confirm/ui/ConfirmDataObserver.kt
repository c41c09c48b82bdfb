/*
 * Passes each ConfirmEvent this observer receives on to the screen's handleState; a null event
 * throws before it reaches the screen.
 */
package autopay.confirm.ui

import androidx.lifecycle.Observer as D
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.confirm.view.MobileAutoPayConfirmScreen

class ConfirmDataObserver<T>(private val parentScreen: MobileAutoPayConfirmScreen) : D<ConfirmEvent> {
    override fun onChanged(event: ConfirmEvent?) {
        parentScreen.handleState(event!!)
    }
}
