/*
 * Gives banner text the primary text color and the caption text style from the app's resources.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner.theme

import app.resources.ColorIds
import app.resources.StyleIds

class CaptionTextStyle: BannerTextStyle {
    override fun primaryTextColor() = ColorIds.textColorPrimary
    override fun textStyle() = StyleIds.Rbmk_Caption1
}
