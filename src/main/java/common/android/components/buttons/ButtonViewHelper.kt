package common.android.components.buttons

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Helpers for the kit's buttons. */
object ButtonViewHelper {

    /** Puts the button back in its idle state: enabled, with no loader. */
    @JvmStatic
    fun resetButtonState(button: ButtonView) {
        button.loaderVisible = false
        button.isEnabled = true
    }
}
