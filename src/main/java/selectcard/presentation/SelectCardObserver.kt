/*
 * Passes each emitted CommissionResult straight to the screen's bindState, so the sheet renders
 * every state it observes without filtering.
 */
package selectcard.presentation

import androidx.lifecycle.Observer
import selectcard.presentation.SelectCardState as CommissionResult
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

class SelectCardObserver(
    private val screen: SelectCardSheetScreen
) : Observer<CommissionResult> {
    override fun onChanged(commissionResult: CommissionResult) {
        screen.bindState(commissionResult)
    }
}
