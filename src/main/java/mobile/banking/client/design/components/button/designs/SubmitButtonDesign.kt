package mobile.banking.client.design.components.button.designs

import app.resources.ColorIds
import uikit.bank.mobile.core.components.button.design.ButtonColors
import uikit.bank.mobile.core.components.button.design.ButtonDesign

/** The button that sends a form: white text on the accent colour. */
class SubmitButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorAccent, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite))
