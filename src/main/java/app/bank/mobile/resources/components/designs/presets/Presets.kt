package app.bank.mobile.resources.components.designs.presets

import app.resources.ColorIds
import lib.ui.kit.components.core.calltobank.style.CallToBankStyle
import uikit.bank.mobile.core.components.button.design.ButtonColors
import uikit.bank.mobile.core.components.button.design.ButtonDesign
import uikit.bank.mobile.core.components.button.design.ButtonSize

/** The full-screen notices' big main button, in the accent colour. */
class BigButtonViewPrimary : ButtonDesign(
    ButtonColors(ColorIds.backgroundColorAccent, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite),
    ButtonSize(56, 24, 24)
)

/** The full-screen notices' big button in the bank's colour. */
class BigButtonViewBrand : ButtonDesign(
    ButtonColors(ColorIds.uiColorAccent, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite),
    ButtonSize(56, 24, 24)
)

/** The "call the bank" row under the names the notices use. */
typealias CallToBankDesign = lib.ui.kit.components.core.calltobank.style.CallToBankDesign

typealias CallToBankDesignDefault = CallToBankStyle
