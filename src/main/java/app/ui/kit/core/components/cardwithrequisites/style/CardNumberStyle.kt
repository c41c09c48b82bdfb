package app.ui.kit.core.components.cardwithrequisites.style

import app.resources.ColorIds

/** The requisites panel drawn as a grey card with a shadow, on a light screen. */
class CardNumberStyle : CardWithRequisitesDesign {
    override val cvcTitleColor = ColorIds.textColorSecondary
    override val cvcNumberColor = ColorIds.textColorPrimary
    override val lineColor = ColorIds.backgroundColorBlack
    override val borderColor = ColorIds.colorTransparent
    override val backgroundColor = ColorIds.uiColorStrokeGrey
    override val fillColor = ColorIds.backgroundColorВrightGrey
    override val gradientColor = ColorIds.backgroundColorSecondGrey
}
