/*
 * Handles a button press in the message sheet dialog: the sheet's inner top button opens the app's
 * system settings, and any press closes the dialog.
 */
package app.unblock.audit

import androidx.fragment.app.FragmentActivity
import app.cards.mapping.NavigationHelper
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.ui.sheet.MessageSheetView

internal class UnblockDialogHandler(
    private val activity: FragmentActivity,
    private val tabs: MessageSheetView,
    private val dialog: FullscreenDialog
) : (Int) -> Unit {

    override fun invoke(
        action: Int
    ) {
        // Go to settings
        if (action == tabs.innerTopButtonId) {
            NavigationHelper.openAppSettings(activity)
        }
        dialog.dismiss()
    }
}
