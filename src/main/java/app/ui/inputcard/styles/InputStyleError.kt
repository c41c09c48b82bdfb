package app.ui.inputcard.styles

import app.ui.design.kit.R
import inputview.internal.colors.InputColorScheme

/**
 * Colors and text styles of an input in its error state.
 */
internal class InputStyleError(override val isRightButtonFilled: Boolean) : InputColorScheme {

    /**
     * isRightButtonFilled is not read here; the hint takes the hint color.
     */
    override val hintColor: Int = R.color.textColorHint

    override val backgroundColor: Int = R.color.backgroundColorWhite
    override val borderColor: Int = R.color.uiColorOutline
    /**
     * The only field differing from InputStyleEnabled; every other id matches it.
     */
    override val textColor: Int = R.color.textColorError

    override val textAppearance: Int = R.style.Rbmk_TextRegular

    override val labelColor: Int = R.color.textColorHint

    override val labelAppearance: Int = R.style.Rbmk_Caption1

    override val helperColor: Int = R.color.textColorSecondary

    override val helperAppearance: Int = R.style.Rbmk_Caption1

    override val accentColor: Int = R.color.colorTransparent

    override val iconColor: Int = R.color.uiColorOutline

    override val disabledColor: Int = R.color.colorTransparent

    /**
     * outlineColor, outlineColorAlt and outlineColorSecond all resolve to uiColorOutline.
     */
    override val outlineColor: Int = R.color.uiColorOutline

}
