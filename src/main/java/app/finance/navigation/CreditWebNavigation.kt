/*
 * Navigation action that opens the credit web view screen inside the web screen graph nested in
 * the main graph, carrying a banner model.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import app.ui.navigation.navigateToGraph
import ru.teltarel.android.beta.R

class CreditWebNavigation(
    private val model: BannerModel
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigateToGraph(
            R.id.main_graph,
            R.id.web_screen_graph,
            R.id.credit_web_view_screen,
            bundleOf(Pair(KEY, model))
        )
    }

    companion object {
        /**
         * Public argument key under which the banner model is stored in the bundle.
         */
        const val KEY = "model_key"
    }
}
