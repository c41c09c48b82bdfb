/*
 * Behaves the same as DismissAction: any click on the view dismisses the given dialog.
 */
package app.loyalty.cashback.ui

import android.view.View
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

class DismissDialogAction(
    private val dialog: FullscreenDialog
) : (View) -> Unit {

    override fun invoke(view: View) {

        dialog.dismiss()
    }
}
