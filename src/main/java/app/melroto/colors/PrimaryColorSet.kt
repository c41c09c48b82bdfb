/*
 * ColorSet whose color is always the fixed ColorIds.textColorPrimary entry.
 */
package app.melroto.colors

import app.resources.ColorIds

class PrimaryColorSet : ColorSet {

    override val color = ColorIds.textColorPrimary
}
