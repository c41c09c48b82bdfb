package app.ui.kit.core.components.cardwithrequisites.style

import app.resources.ColorIds

/** The requisites panel drawn as an outline only, on a dark screen. */
class CardCvcStyle : CardWithRequisitesDesign {
    override val cvcTitleColor = ColorIds.textColorWhiteSecondary
    override val cvcNumberColor = ColorIds.textColorWhite
    override val lineColor = ColorIds.uiColorOnDark
    override val borderColor = ColorIds.uiColorOnDark
    override val backgroundColor = ColorIds.backgroundColorDarkGrey
    override val fillColor = ColorIds.backgroundColorDarkGrey
    override val gradientColor = ColorIds.backgroundColorBlack
}
