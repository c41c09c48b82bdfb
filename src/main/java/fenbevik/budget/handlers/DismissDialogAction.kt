/*
 * Closes the given fullscreen dialog and ignores the Int it receives.
 */
package fenbevik.budget.handlers

import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

class DismissDialogAction(private val dialog: FullscreenDialog) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        dialog.dismiss()
    }
}
