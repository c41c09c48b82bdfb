/*
 * Click listener that ignores the clicked view and calls symbol() on the screen's view model, as
 * the dismiss callback does.
 */
package app.bradelor

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.BradeLorScreen

internal class OnPinScreenSymbolClick(
    private val screen: BradeLorScreen
) : (View) -> Unit {

    override fun invoke(it: View) {
        screen.viewModel.symbol()
    }

}
