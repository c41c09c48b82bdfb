/*
 * Light input palette sharing its stroke, hint and caption style with DarkInputStyle. Only
 * textColor differs, and it is primary text here.
 */
package app.multilineinput.style

import androidx.annotation.StyleRes
import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Светлая маска для [MultilineInputView]
 */
internal class LightInputStyle : MultilineInputStyle {

    override val strokeColor: Int = ColorIds.uiColorStrokeInput

    override val hintColor: Int = ColorIds.textColorHint

    override val textColor: Int = ColorIds.textColorPrimary

    /**
     * Computed getter rather than a stored field, returning the same caption style on each read.
     */
    @get:StyleRes
    override val textStyle: Int
        get() = StyleIds.Rbmk_Caption1

}
