/*
 * Leaves the catalog flow: sets the TAG_MAIN_SHOW_ALL_PRODUCTS flag, pops back to the catalog
 * screen, then asks the main activity to switch to the main graph.
 */
package app.catalog.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config.BundleFlags
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity

/**
 * Navigate to catalog navigation action.
 */
internal object NavigateToCatalogAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        BundleFlags.setFlag("TAG_MAIN_SHOW_ALL_PRODUCTS", true)
        fragment
                .findNavController()
                .popBackStack(R.id.catalog_screen, false)
        (fragment.requireActivity() as? MainActivity)?.navigationCallback?.invoke(R.id.main_graph)
    }
}
