/*
 * The base primary caption, with the caps caption style, size 12 and the primary text color.
 */
package app.ui.typography

import app.R

class PrimaryCaptionStyle : CaptionStyle {
    override val style = R.style.Rbmk_CaptionCaps1
    override val size = 12
    override val color = R.color.textColorPrimary
}
