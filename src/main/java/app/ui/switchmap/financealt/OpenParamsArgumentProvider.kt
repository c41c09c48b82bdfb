/*
 * Reads the screen's open parameters from its fragment arguments under the OPEN_PARAMS key, afresh
 * on each invocation.
 */
package app.ui.switchmap.financealt

import android.os.Bundle
import replenishment.navigation.params.ReplenishmentOpenParams
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.replenishment.view.ReplenishmentActionsScreen

class OpenParamsArgumentProvider(
    val screen: ReplenishmentActionsScreen
) : () -> ReplenishmentOpenParams {

    override fun invoke(): ReplenishmentOpenParams {
        val bundle: Bundle? = screen.arguments
        // A missing bundle or key throws IllegalStateException; a value of another type throws
        // ClassCastException instead.
        return checkNotNull(bundle?.get("OPEN_PARAMS") as ReplenishmentOpenParams?) {
            "Required argument OPEN_PARAMS not found."
        }
    }
}
