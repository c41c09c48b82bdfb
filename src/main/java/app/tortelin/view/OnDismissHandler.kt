/*
 * Dialog dismiss listener: whenever the dialog closes, for any reason, it resets the rename screen
 * model's state.
 */
package app.tortelin.view

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class OnDismissHandler(private val screen: RenameScreen) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        screen.model.resetState()
    }
}
