package app.vcc.residence.state

import androidx.navigation.NavController as i_2
import ru.teltarel.android.beta.R

class NavigateToMainGraph(
    val navigator: GooglePayNavigator
) : (i_2) -> Unit {

    /**
     * f() always runs first; the callback runs only when one is set.
     */
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
        navigator.callback?.invoke(R.id.main_graph)
    }
}
