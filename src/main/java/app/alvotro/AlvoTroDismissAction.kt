package app.alvotro

import a.a.a.a.j_2
import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.error.AlvoTroScreen

class AlvoTroDismissAction(val screen: AlvoTroScreen) :(View)-> Unit {
    /**
     * Ignores the clicked view and acts only on the bound screen.
     */
    override fun invoke(p1: View) {
        j_2.a(screen).f()
    }
}
