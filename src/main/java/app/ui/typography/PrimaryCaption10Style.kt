/*
 * A primary caption at size 10, taking its style and color from PrimaryCaptionStyle, whose size is
 * 12.
 */
package app.ui.typography

class PrimaryCaption10Style : CaptionStyle {
    private val primaryCaption = PrimaryCaptionStyle()

    override val style: Int = primaryCaption.style
    override val size: Int = 10
    override val color: Int = primaryCaption.color
}
