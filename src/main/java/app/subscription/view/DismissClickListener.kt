/*
 * Click handler that only closes the given fullscreen dialog, whatever view was clicked.
 */
package app.subscription.view

import android.view.View
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

class DismissClickListener(
    private val dialog: FullscreenDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
