/*
 * Passes the hosting fragment to a screen navigation context through attach, then gives that
 * context navigation actions for the card limit screen or the no-limits screen.
 */
package app.navigation.actions

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.runNavigation
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class CardLimitNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : CardLimitRouter, FragmentAware<Fragment> {
    /** The screen's navigation, for actions of its own. */
    val navigation: ScreenNavigationContext<Fragment>
        get() = navContext

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun openCardLimit(
        cardId: String,
        data: LimitDto,
        startNs: Long
    ) {
        // Card id, limit data and start time travel to the destination as arguments inside the
        // action.
        navContext.runNavigation(OpenCardLimitAction(cardId, data, startNs))
    }

    fun openNoLimits() {
        navContext.runNavigation(OpenNoLimitsAction)
    }
}
