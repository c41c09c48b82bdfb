/*
 * Back-button callback that passes the click on to the screen model's goBack.
 */
package app.tortelin.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class OnBackClickHandler(private val screen: RenameScreen) : () -> Unit {
    override fun invoke() {
        screen.model.goBack()
    }
}
