/*
 * Click action that closes the decline screen through its view model.
 */
package app.elnorix.decline

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.decline.DeclineScreen

class DeclineCloseAction(
    private val screen: DeclineScreen
) : (View) -> Unit {

    override fun invoke(view: View) {
        // bindScreen must have set model before this runs.
        screen.model.closeScreen() // вызывается метод viewModel для закрытия
    }
}
