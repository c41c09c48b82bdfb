package app.ui.inputcard.styles

import app.ui.design.kit.R
import inputview.internal.colors.InputColorScheme

/**
 * Colors and text styles of an input in its error state.
 */
internal class InputStyleError(override val isEnabled: Boolean) : InputColorScheme {

    /**
     * isEnabled is not read here; primary text shares the hint color.
     */
    override val primaryTextColor: Int = R.color.textColorHint

    override val backgroundColor: Int = R.color.backgroundColorWhite
    override val outlineColor: Int = R.color.uiColorOutline
    /**
     * The only field differing from InputStyleEnabled; every other id matches it.
     */
    override val errorTextColor: Int = R.color.textColorError

    override val hintTextStyle: Int = R.style.Rbmk_TextRegular

    override val hintTextColor: Int = R.color.textColorHint

    override val captionTextStyle: Int = R.style.Rbmk_Caption1

    override val secondaryTextColor: Int = R.color.textColorSecondary

    override val captionTextStyleAlt: Int = R.style.Rbmk_Caption1

    override val transparentColor: Int = R.color.colorTransparent

    override val outlineColorAlt: Int = R.color.uiColorOutline

    override val transparentColorAlt: Int = R.color.colorTransparent

    /**
     * outlineColor, outlineColorAlt and outlineColorSecond all resolve to uiColorOutline.
     */
    override val outlineColorSecond: Int = R.color.uiColorOutline

}
