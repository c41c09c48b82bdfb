package app.transfers.accounts

import android.view.View
import a.a.a.a.j_2
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.transfers.FailedScreen

class FailedScreenClickHandler(
    val screen: FailedScreen
) : (View) -> Unit {

    /**
     * The clicked view is ignored; only the screen given at construction is used.
     */
    override fun invoke(view: View) {
        j_2.a(screen).f()
    }

}
