/*
 * Runnable that makes the holder's input view visible through ViewExtensions.show and only then
 * calls requestInput on that view.
 */
package belbetia.state

import app.config.features.ui.ViewExtensions
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class DismissPendingRunnable(private val screen: BelbeTiaScreen) : Runnable{
    override fun run() {
        ViewExtensions.show(screen.holder.inputView)
        screen.holder.inputView.requestInput()
    }
}
