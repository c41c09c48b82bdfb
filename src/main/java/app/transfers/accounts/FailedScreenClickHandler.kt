/*
 * Closes the failed screen on click by popping its navigation back stack; the clicked view is
 * ignored.
 */
package app.transfers.accounts

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.transfers.FailedScreen

class FailedScreenClickHandler(
    val screen: FailedScreen
) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.findNavController().popBackStack()
    }

}
