/*
 * A navigation action that goes to the decline screen, carrying the error code in a Bundle, with
 * digital_graph and true passed as the pop-up arguments.
 */
package elnorix.result.state

import android.os.Bundle
import androidx.navigation.NavController
import app.navigation.navigateAndPopUpTo
import ru.teltarel.android.beta.R

class ShowDeclineScreenAction(private val errorCode: String) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        val extras = Bundle().apply {
            // Anything reading these extras needs this exact key string to get the code back.
            putString("ERROR_CODE_BUNDLE_KEY", errorCode)
        }
        navigateAndPopUpTo(navController, R.id.digital_card_decline_screen, extras, R.id.digital_graph, true)
    }
}
