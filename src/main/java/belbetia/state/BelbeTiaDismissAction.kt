/*
 * Zero-argument callback that turns a dismiss event into the view model's onBackPressed call.
 */
package belbetia.state

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class BelbeTiaDismissAction(private val screen: BelbeTiaScreen) : () -> Unit {

    override fun invoke() {
        screen.model.onBackPressed()
    }
}
