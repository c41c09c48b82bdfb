/*
 * Navigation command that opens the payments list destination inside the payments graph nested in
 * the main graph.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToPaymentsByList(
    private val arguments: Bundle
) : (NavController) -> Unit {

    override fun invoke(p1: NavController) {
        // Pops back to the main screen, keeping it, then hands the graph ids, destination,
        // arguments and options to ViewUtils.navigateToNested.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.main_screen, false)
            .build()
        ViewUtils.navigateToNested(
            p1,
            R.id.main_graph,
            R.id.payments_by_graph,
            R.id.payments_by_list,
            arguments,
            options
        )
    }
}
