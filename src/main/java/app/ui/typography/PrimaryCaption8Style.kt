/*
 * A size 8 caption with the caps caption style and the primary text color.
 */
package app.ui.typography

import app.R

class PrimaryCaption8Style : CaptionStyle {
    override val style: Int = R.style.Rbmk_CaptionCaps1
    override val size: Int = 8
    override val color: Int = R.color.textColorPrimary
}
