/*
 * A hint-colored caption at size 10, reusing the style and color of SmallHintCaptionStyle.
 */
package app.ui.typography

class HintCaption10Style : CaptionStyle {
    private val hintCaption = SmallHintCaptionStyle()

    override val style = hintCaption.style
    override val size = 10
    override val color = hintCaption.color
}
