/*
 * Connects a screen navigation context to the owning fragment and opens links through it. Call
 * attach before openLink so the context has a fragment to run against.
 */
package app.about

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class AboutNavigation(
    val navContext: ScreenNavigationContext<Fragment>
) : AboutEvents,
    FragmentAware<LifecycleOwner> {
    override fun attach(owner: LifecycleOwner) {
        // The cast throws if the owner is not a Fragment.
        navContext.attach(owner as Fragment)
    }

    fun openLink(uri: Uri) {
        // The ACTION_VIEW intent lets the system pick an app that can show the uri.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        ViewUtils.runWithContext(navContext) {
            it.startActivity(intent)
        }
    }
}
