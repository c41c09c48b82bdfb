/*
 * attach hands the navigation context its Fragment; back runs PopNavigation through that context,
 * which pops the NavController's back stack.
 */
package app.payments.upcoming.presentation

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import core.navigation.executeAction
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class UpcomingPaymentsRouterImpl(
    private val navContext: ScreenNavigationContext<Fragment>
) : UpcomingPaymentsRouter, FragmentAware<Fragment> {
    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    override fun back() = navContext.executeAction(PopNavigation)
}
