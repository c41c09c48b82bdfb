/*
 * Click handler that turns a tap into the view model's reject handling, ignoring the tapped view.
 */
package rateapp.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.RateAppDialog

internal class RateAppDismissAction(private val dialog: RateAppDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.viewModel.onRejectPressed()
    }

}
