/*
 * Navigates to the deposit calculation screen and passes the issue identifier under the "issueKey"
 * bundle key.
 */
package app.selectdeposit.presentation

import androidx.core.os.bundleOf
import app.common.navigation.navigate
import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class OpenLanmeRelAction(
    private val issueKey: String
) : Function1<NavController, Unit> {

    override fun invoke(nav: NavController): Unit =
        nav.navigate(
            R.id.deposit_calc_screen,
            bundleOf("issueKey" to issueKey)
        )
}
