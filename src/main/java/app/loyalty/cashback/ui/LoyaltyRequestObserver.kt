/*
 * Reacts to CashbackEvent values: an Idle action triggers a data load on the screen's model and
 * marks the event consumed, while any other action is ignored and left unconsumed.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import app.loyalty.cashback.viewmodel.CashbackEvent
import app.loyalty.cashback.viewmodel.ChangedDataAction
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyRequestObserver<T>(private val screen: LoyaltyCashbackScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val event = t as CashbackEvent
        when (event.value) {
            ChangedDataAction.Idle -> {
                screen.model.loadData()
                // Marked only after loadData has been requested.
                event.consumed = true
            }
        }
    }

}
