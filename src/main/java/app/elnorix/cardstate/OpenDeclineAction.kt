/*
 * Navigation step that opens the decline screen with an error code, first popping the back stack
 * down to the digital graph.
 */
package app.elnorix.cardstate

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.navigation.graph.navigateTo
import ru.teltarel.android.beta.R

class OpenDeclineAction(
    private val errorCode: String
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // bindScreen reads this same key, so renaming only one side leaves the error code empty.
        val arguments = bundleOf(
            "ERROR_CODE_BUNDLE_KEY" to errorCode
        )
        val navigationOptions = NavOptions.Builder().setPopUpTo(R.id.digital_graph, false)
        navigateTo(navController, R.id.digital_card_decline_screen, arguments, navigationOptions)
    }
}
