/*
 * A loyalty route whose only behaviour is binding its ScreenNavigationContext to a fragment on
 * attach.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class FragmentRouter(val navigator: ScreenNavigationContext<Fragment>) : FragmentAware<LifecycleOwner>, LoyaltyRoute {

    /**
     * Throws ClassCastException for an owner that is not a Fragment.
     */
    override fun attach(from: androidx.lifecycle.LifecycleOwner) = from.let { it as Fragment }.also(navigator::attach).run { }

}
