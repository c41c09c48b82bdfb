package app.mobile.client.design.components.button

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.LinkButtonDesign
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

/** The designs the logged-out screens give their buttons. */
object ButtonStyles {

    fun applyPrimaryStyle(button: ButtonView) {
        button.design = ButtonDesignPrimary()
    }

    fun applyPrimary(button: ButtonView) = applyPrimaryStyle(button)

    fun applySecondary(button: ButtonView) {
        button.design = SecondaryButtonDesign()
    }

    fun applyLinkStyle(button: ButtonView) {
        button.design = LinkButtonDesign()
    }
}
