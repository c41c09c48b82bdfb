/*
 * Gives banner text the primary text color with the semibold style, so it differs from the caption
 * variant only in style.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner.theme

import app.resources.ColorIds
import app.resources.StyleIds

class SemiboldTextStyle: BannerTextStyle {
    override fun primaryTextColor() = ColorIds.textColorPrimary
    override fun textStyle() = StyleIds.Rbmk_TextSemibold
}
