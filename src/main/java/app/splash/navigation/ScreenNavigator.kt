/*
 * Acts as the SplashViewModel's router. attach casts the lifecycle owner to a Fragment and passes
 * it to the navigation context. openDeepLink then defers starting MainActivity, with the URI as an
 * extra, until that context runs its started callback.
 */
package app.splash.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import org.jetbrains.anko.internals.AnkoInternals
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ScreenNavigator(private val navContext: ScreenNavigationContext<Fragment>)
    : ScreenRouter, FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) {
        // A LifecycleOwner that is not a Fragment makes this cast throw ClassCastException.
        navContext.attach(context as Fragment)
    }

    fun openDeepLink(uri: String) {
        navContext.runWhenStarted {
            // The URI travels under the "DEEPLINK_URI" extra key, and requireActivity throws if
            // the fragment has no activity.
            it.startActivity(AnkoInternals.createIntent(it.requireActivity(), MainActivity::class.java, arrayOf(
                    "DEEPLINK_URI" to uri
            )).apply {

                // MainActivity не создаётся заново, если она уже на вершине стека
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }
}
