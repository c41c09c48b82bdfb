package app.mobile.client.core.stories.authorized.main.spendlimit.screen.model

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.navigation.actions.PopBackStackToHomeAction
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** The no-limits screen's model: its one way is back to the card. */
class NoLimitsViewModel(private val navigation: ScreenNavigationContext<Fragment>) : BaseViewModel(), FragmentAware<Fragment> {

    fun navigateBack() = navigation.runNavigation(PopBackStackToHomeAction)

    override fun attach(context: Fragment) = navigation.attach(context)
}
