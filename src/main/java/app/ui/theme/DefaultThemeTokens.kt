/*
 * Exposes a primary text colour id and a caption style id.
 */
package app.ui.theme

import app.resources.ColorIds
import app.resources.StyleIds

class DefaultThemeTokens : ThemeTokens {

    val textColorPrimary = ColorIds.textColorPrimary

    val captionStyle = StyleIds.Rbmk_Caption1
}
