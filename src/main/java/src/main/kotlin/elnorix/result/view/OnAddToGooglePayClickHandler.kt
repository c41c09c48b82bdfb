/*
 * A click handler that forwards every tap, whichever view it came from, to the screen view model's
 * addToGooglePay.
 */
package elnorix.result.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

class OnAddToGooglePayClickHandler(
        private val screen: ResultDigitalCardScreen, view: View
) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.digitalCardViewModel.addToGooglePay()
    }
}
