/*
 * Click handler that forwards every click to the screen's model as a schedule submission, without
 * looking at the clicked view.
 */
package app.ui.switchmap.financealt

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.replenishment.view.ReplenishmentActionsScreen

class NextButtonClickListener(val screen: ReplenishmentActionsScreen) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        with(screen.model) {
            submitSchedule()
        }
    }
}
