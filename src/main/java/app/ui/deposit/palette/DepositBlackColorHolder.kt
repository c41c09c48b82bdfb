/*
 * Pairs a black background and white text with a DepositWhiteColorSet palette; alpha is a mutable
 * var here, unlike the fixed 255 of the grey and light holders.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositBlackColorHolder : DepositColorHolder {
    override val backgroundColor: Int get() = ColorIds.backgroundColorBlack
    // Never initialized here, so it starts at 0
    override var alpha: Int = 0
    override val textColor: Int get() = ColorIds.textColorWhite
    override val colorSet: TextPalette = DepositWhiteColorSet()
    override val captionCapsStyle: Int get() = StyleIds.Rbmk_CaptionCaps1
}
