/*
 * Groups the color resource ids that a screen theme supplies, plus the button text colors.
 */
package app.ui.palette

import app.ui.textcolors.TextColors

interface Palette {
    val backgroundColor: Int
    val uiColor: Int
    val textColor: Int
    val disabledColor: Int

    val buttonColors: TextColors
}
