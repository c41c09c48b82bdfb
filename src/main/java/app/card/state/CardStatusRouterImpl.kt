package app.card.state

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The card status screen's router: its navigation runs once the screen is started. */
class CardStatusRouterImpl(
    val navigator: ScreenNavigationContext<Fragment>
) : CardStatusRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigator.attach(context)
}
