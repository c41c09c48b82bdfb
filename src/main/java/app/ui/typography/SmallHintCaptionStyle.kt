/*
 * A size 12 caption with the hint text color; HintCaption10Style reuses its style and color.
 */
package app.ui.typography

import app.R

class SmallHintCaptionStyle : CaptionStyle {
    override val style = R.style.Rbmk_CaptionCaps1
    override val size = 12
    override val color = R.color.textColorHint
}
