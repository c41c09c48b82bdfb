/*
 * Turns navigation requests into small actions on a BaseActivity and hands each one to the screen
 * navigation context through runWhenStarted. A screen must attach its activity before the context
 * can run them. Each open method only picks an action and its arguments.
 */
package app.navigation.actions2

import android.content.Intent
import android.net.Uri
import app.config.BundleFlags
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.ui.BaseActivity
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class AppNavigator(
    private val navContext: ScreenNavigationContext<BaseActivity>
): NavigationAction, FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) {
        with(navContext) {
            // The cast throws ClassCastException when the owner is not a BaseActivity, for example
            // a plain fragment.
            attach(context as BaseActivity)
        }
    }

    /**
     * Unlike openView, this goes through OpenUriAction, which first checks which activities can
     * handle the uri and may start nothing.
     */
    fun openViewWithFallback(
        uri: Uri
    ) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        navContext.runWhenStarted(OpenUriAction(intent, uri))
    }

    fun openView(
        uri: Uri
    ) {
        // startActivity on this intent throws ActivityNotFoundException when no app handles the
        // uri, since StartActivityAction does no check.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        navContext.runWhenStarted(StartActivityAction(intent))
    }

    fun openBanner(model: BannerModel) {
        navContext.runWhenStarted(WebViewAction(model))
    }

    fun openProductsSorry() {
        // The flag is set at once, while the tab switch may run later, once the activity is
        // started.
        BundleFlags.setFlag("TAG_PRODUCTS_SORRY_DIALOG", true)
        navContext.runWhenStarted(ShowProductsTabAction)
    }

    fun openNalog(uri: String) {
        navContext.runWhenStarted(NalogAction(uri))
    }

    /** Runs [action] with the activity once it is started. */
    fun navigateTo(action: (BaseActivity) -> Unit) {
        navContext.runWhenStarted(action)
    }
}
