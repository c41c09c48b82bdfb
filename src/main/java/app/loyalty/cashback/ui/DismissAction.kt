/*
 * Click handler that closes the given fullscreen dialog and does nothing else.
 */
package app.loyalty.cashback.ui

import android.view.View
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

class DismissAction(
    private val dialog: FullscreenDialog
) : (View) -> Unit {

    override fun invoke(view: View) {

        dialog.dismiss()
    }
}
