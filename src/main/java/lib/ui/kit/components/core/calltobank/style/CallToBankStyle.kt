package lib.ui.kit.components.core.calltobank.style

import app.resources.ColorIds
import app.resources.StyleIds

/** The call-to-bank plate on a dark screen: a dark grey plate with white text. */
class CallToBankStyle : CallToBankStyleSheet {
    override fun backgroundColor() = ColorIds.backgroundColorDarkGrey
    override fun titleStyle() = StyleIds.Rbmk_TextSemibold
    override fun titleColor() = ColorIds.textColorWhite
    override fun subTitleStyle() = StyleIds.Rbmk_Caption1
    override fun subTitleColor() = ColorIds.textColorWhiteSecondary
}
