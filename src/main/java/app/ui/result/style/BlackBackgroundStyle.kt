/*
 * Implements BackgroundStyle by returning the ColorIds.backgroundColorBlack constant on each read.
 */
package app.ui.result.style

import app.resources.ColorIds

class BlackBackgroundStyle : BackgroundStyle {
    override val backgroundColor: Int
        get() = ColorIds.backgroundColorBlack
}
