/*
 * ColorSet whose color is always the fixed ColorIds.textColorWhite entry.
 */
package app.melroto.colors

import app.resources.ColorIds

class WhiteColorSet : ColorSet {

    override val color = ColorIds.textColorWhite
}
