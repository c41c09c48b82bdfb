/*
 * Wraps a ScreenNavigationContext: attach hands it the fragment, and each navigation method passes
 * it one action object to run against that fragment, its NavController or its Context.
 */
package app.catalog.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.brinorex.current.CurrentFeatures
import app.catalog.model.ConfirmRequest
import ru.teltarel.mbdg.android.navigation.runWithContext
import common.feature.core.navigation.runWithNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class CurrentNavigator(val navContext: ScreenNavigationContext<Fragment>)
    : Navigation, FragmentAware<Fragment> {

    override fun attach(fragment: Fragment) {
        navContext.attach(fragment)
    }

    fun navigateBack() {
        // The branch rests on the shared flag CurrentScreenSetup sets from the from_main argument:
        // true returns to all products, false to the catalog.
        if (CurrentFeatures.enabled) navContext.runWithNavController(NavigateToAllProductsAction)
        else navContext.runWhenStarted(NavigateToCatalogAction)
    }

    fun navigateToConfirm(confirmData: ConfirmRequest) {
        navContext.runWithNavController(NavigateToConfirmAction(confirmData))
    }

    fun openUri(uri: Uri) {
        navContext.runWithContext(OpenUriAction(uri))
    }
}
