/*
 * A view callback that ignores the clicked view and pops the screen's navigation back stack,
 * leaving the current destination.
 */
package app.alvotro

import androidx.navigation.fragment.findNavController
import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.error.AlvoTroScreen

class AlvoTroDismissAction(val screen: AlvoTroScreen) :(View)-> Unit {
    override fun invoke(p1: View) {
        screen.findNavController().popBackStack()
    }
}
