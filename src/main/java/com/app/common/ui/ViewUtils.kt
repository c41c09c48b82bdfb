package com.app.common.ui

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

object ViewUtils {

    /** The screen's main action. */
    fun styleAsPrimary(button: ButtonView) {
        button.design = ButtonDesignPrimary()
    }
}
