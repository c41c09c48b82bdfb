package inputview.internal.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of an InputView: the page background, the field's
 * outline, its text and hint, the label above it and the helper text under it, and the right
 * button; [isRightButtonFilled] draws that button filled ([accentColor] behind an [iconColor] icon, or
 * [disabledColor] behind an [outlineColor] icon when disabled).
 */
interface InputColorScheme {
    val hintColor: Int
    val backgroundColor: Int
    val borderColor: Int
    val textColor: Int
    val textAppearance: Int
    val labelColor: Int
    val labelAppearance: Int
    val helperColor: Int
    val helperAppearance: Int
    val accentColor: Int
    val iconColor: Int
    val disabledColor: Int
    val outlineColor: Int
    val isRightButtonFilled: Boolean
}
