/*
 * Navigator the view model receives; attach binds the navigation context to the fragment, and
 * clear pops the back stack through NavigationExecutor with ResetNavigationAction.
 */
package belbetia.wiring

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.navigation.NavigationExecutor
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class BelbeTiaNavigator(
  override val navigationContext: ScreenNavigationContext<Fragment>
) : ActivitySessionContext, BelbeTiaNavigation, FragmentAware<LifecycleOwner> {
  override fun attach(context: LifecycleOwner) {
    // The cast throws ClassCastException if the owner is not a Fragment.
    navigationContext.attach(context as Fragment)
  }

  override fun clear() {
    NavigationExecutor.execute(navigationContext, ResetNavigationAction)
  }
}
