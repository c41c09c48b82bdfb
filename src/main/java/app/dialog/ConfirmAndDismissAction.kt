package app.dialog

import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

// Button callback: runs the optional confirm action, then closes the dialog.
internal class ConfirmAndDismissAction(private val onConfirm: (() -> Unit)?, private val dialog: FullscreenDialog) : (Int) -> Unit {

    /**
     * actionId is ignored; onConfirm runs before the dialog is dismissed.
     */
    override fun invoke(actionId: Int) {
        onConfirm?.invoke()
        dialog.dismiss()
    }
}
