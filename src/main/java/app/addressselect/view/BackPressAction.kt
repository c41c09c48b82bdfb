/*
 * Forwards a back press to the screen's view model, read at each call rather than stored here.
 */
package app.addressselect.view

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.addressselectscreen.presentation.view.AddressSelectScreen

class BackPressAction(
    private val screen: AddressSelectScreen
) : () -> Unit {

    override fun invoke() {
        screen.viewModel.onBackClick()
    }

}
