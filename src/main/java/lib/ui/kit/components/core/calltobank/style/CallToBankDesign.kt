package lib.ui.kit.components.core.calltobank.style

import app.resources.ColorIds
import app.resources.StyleIds

/** The call-to-bank plate on a light screen: a light grey plate with dark text. */
class CallToBankDesign : CallToBankStyleSheet {
    override fun backgroundColor() = ColorIds.backgroundColorВrightGrey
    override fun titleStyle() = StyleIds.Rbmk_TextSemibold
    override fun titleColor() = ColorIds.textColorPrimary
    override fun subTitleStyle() = StyleIds.Rbmk_Caption1
    override fun subTitleColor() = ColorIds.textColorSecondary
}
