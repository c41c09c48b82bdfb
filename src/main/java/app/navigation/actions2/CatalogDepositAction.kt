/*
 * Opens the catalog deposit graph on the activity's nav controller, with from_main set to true in
 * the arguments.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import app.feature.common.ui.navigation.extensions.navigateTo
import app.ui.BaseActivity
import ru.teltarel.android.beta.R

internal object CatalogDepositAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateTo(
            R.id.catalog_deposit_graph,
            bundleOf("from_main" to true)
        )
    }
}
