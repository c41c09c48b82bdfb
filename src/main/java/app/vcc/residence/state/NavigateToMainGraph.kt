/*
 * Pops the current back stack entry first, then reports the main graph id through the navigator's
 * callback when one is set.
 */
package app.vcc.residence.state

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class NavigateToMainGraph(
    val navigator: GooglePayNavigator
) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
        navigator.callback?.invoke(R.id.main_graph)
    }
}
