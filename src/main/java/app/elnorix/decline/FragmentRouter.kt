/*
 * Router for the decline screen that exposes its navigation context and binds it to a fragment on
 * attach.
 */
package app.elnorix.decline

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class FragmentRouter(
    val navContext: ScreenNavigationContext<Fragment>
) : DeclineRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }
}
