package app.vcc.residence.state

import b.v.i_2
import ru.teltarel.android.beta.R

class NavigateToMainGraph(
    val navigator: GooglePayNavigator
) : (i_2) -> Unit {

    /**
     * f() always runs first; the callback runs only when one is set.
     */
    override fun invoke(navigation: i_2) {
        navigation.f()
        navigator.callback?.invoke(R.id.main_graph)
    }
}
