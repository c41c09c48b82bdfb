/*
 * Does the same nested navigation as ProductsAction, through main_graph and products_graph, but
 * ends on saving_screen. It also passes from_main set to true and uses the ease-in enter and
 * ease-out pop exit animations.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import app.feature.common.ui.navigation.extensions.navigateNested
import app.ui.BaseActivity
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal object SavingAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateNested(
            R.id.main_graph,
            R.id.products_graph,
            R.id.saving_screen,
            bundleOf("from_main" to true),
            navOptions {
                anim { enter = R.anim.animation_easy_in; popExit = R.anim.animation_easy_out }
            }
        )
    }
}
