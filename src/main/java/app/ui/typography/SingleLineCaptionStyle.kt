/*
 * Uses the style and color of PrimaryCaptionStyle, with size set to 1.
 */
package app.ui.typography

class SingleLineCaptionStyle : CaptionStyle {
    private val caption = PrimaryCaptionStyle()

    override val style = caption.style
    override val size = 1
    override val color = caption.color
}
