package app.dialog

import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

// Button callback that only closes the dialog.
internal class DismissAction(private val dialog: FullscreenDialog) : (Int) -> Unit {

    /**
     * The button id is ignored, so every button just closes.
     */
    override fun invoke(which: Int) {
        this.dialog.dismiss()
    }

}
