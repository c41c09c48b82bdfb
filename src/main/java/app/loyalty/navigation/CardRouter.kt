/*
 * Routes card screens through a ScreenNavigationContext: attach binds the context to the owning
 * fragment, and openUri hands a ViewUriAction to that context.
 */
package app.loyalty.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.runWithContext
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class CardRouter(val navigationContext: ScreenNavigationContext<Fragment>) : FragmentAware<LifecycleOwner>,
    CardRoute {

    /**
     * Any owner that is not a Fragment throws ClassCastException here.
     */
    override fun attach(from: androidx.lifecycle.LifecycleOwner) = from.let { it as Fragment }.also(navigationContext::attach).run { }

    fun openUri(uri: Uri) {
        navigationContext.runWithContext(ViewUriAction(uri))
    }

}
