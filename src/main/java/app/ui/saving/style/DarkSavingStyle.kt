/*
 * Implements SavingDesign with a black background, white title and hint-colored text; alpha starts
 * at 0 and, unlike LightSavingStyle's, is a var that callers may reassign.
 */
package app.ui.saving.style

import app.resources.ColorIds
import app.resources.StyleIds

class DarkSavingStyle : SavingDesign {
    override val backgroundColor: Int
        get() = ColorIds.backgroundColorBlack

    /**
     * Each instance holds its own alpha, so a change affects only that instance.
     */
    override var alpha: Int = 0

    override val titleColor: Int
        get() = ColorIds.textColorWhite

    override val titleAppearance: Int
        get() = StyleIds.Rbmk_Title3

    override val hintColor: Int
        get() = ColorIds.textColorHint

    override val captionAppearance: Int
        get() = StyleIds.Rbmk_Caption1
}
