package ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view

import inputview.internal.colors.DarkFocusColorScheme
import inputview.internal.colors.LightPrimaryColorScheme
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The form's input colours: tinted on a dark ground, plain on the light form. */
fun InputView.setInputDesign(tinted: Boolean) {
    design = if (tinted) DarkFocusColorScheme() else LightPrimaryColorScheme()
}

/** The form's confirm button. */
fun ButtonView.setupButtonView() {
    design = ButtonDesignPrimary()
}
