/*
 * Adapts a fragment navigation context for the rename flow: actions exposes the context, and
 * attach hands it the owner, which must be a Fragment or the cast throws.
 */
package app.tortelin

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class RenameNavigator(private val navContext: ScreenNavigationContext<Fragment>) : RenameMarker,
    FragmentAware<LifecycleOwner> {

    override val actions get() = navContext

    override fun attach(target: LifecycleOwner) {
        navContext.attach(target as Fragment)
    }

}
