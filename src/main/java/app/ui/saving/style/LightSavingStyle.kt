/*
 * Implements SavingDesign with a white background, primary title and secondary hint color; alpha
 * is fixed at 255 and cannot be reassigned, unlike DarkSavingStyle's.
 */
package app.ui.saving.style

import app.resources.ColorIds
import app.resources.StyleIds

class LightSavingStyle : SavingDesign {
    override val backgroundColor: Int
        get() = ColorIds.backgroundColorWhite

    override val alpha: Int = 255

    override val titleColor: Int
        get() = ColorIds.textColorPrimary

    override val titleAppearance: Int
        get() = StyleIds.Rbmk_Title3

    override val hintColor: Int
        get() = ColorIds.textColorSecondary

    override val captionAppearance: Int
        get() = StyleIds.Rbmk_Caption1
}
