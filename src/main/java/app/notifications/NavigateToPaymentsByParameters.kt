/*
 * Navigation command that opens the payments-by-parameters destination inside the payments graph
 * nested in the main graph.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToPaymentsByParameters(
    private val arguments: Bundle
) : (NavController) -> Unit {

    override fun invoke(p1: NavController) {
        // Pops back to the main screen, keeping it; the view model builds arguments from the
        // notification's payment search data.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.main_screen, false)
            .build()
        ViewUtils.navigateToNested(
            p1,
            R.id.main_graph,
            R.id.payments_by_graph,
            R.id.payments_by_parameters,
            arguments,
            options
        )
    }
}
