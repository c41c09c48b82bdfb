/*
 * Dismiss callback that calls the view model's symbol(), the same call OnPinScreenSymbolClick
 * makes.
 */
package app.bradelor

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.BradeLorScreen

internal class OnPinScreenDismissed(
    private val screen: BradeLorScreen
) : () -> Unit {

    override fun invoke() {
        screen.viewModel.symbol()
    }

}
