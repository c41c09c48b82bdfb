package app.ui.credit.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of a CounterInputView: the field, its text, placeholder and label, the counters and the helper text.
 */
interface ColorScheme {
    val fillColor: Int
    val accentTextColor: Int
    val hintColor: Int
    val whiteTextColor: Int
    val placeholderColor: Int
    val secondaryTextColor: Int
    val labelTextColor: Int
    val bodyTextStyle: Int
    val captionStyle: Int
    val smallCaptionStyle: Int
    val footnoteStyle: Int
}
