/*
 * Navigates on the activity's nav controller by passing main_graph, products_graph and
 * current_screen to navigateNested. The arguments set from_main to true, and an ease-in animation
 * plays on enter with ease-out on pop exit.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import app.feature.common.ui.navigation.extensions.navigateNested
import app.ui.BaseActivity
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal object ProductsAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateNested(
            R.id.main_graph,
            R.id.products_graph,
            R.id.current_screen,
            bundleOf("from_main" to true),
            navOptions {
                // Only enter and popExit are set, so exit and popEnter keep their default
                // animations.
                anim { enter = R.anim.animation_easy_in; popExit = R.anim.animation_easy_out }
            }
        )
    }
}
