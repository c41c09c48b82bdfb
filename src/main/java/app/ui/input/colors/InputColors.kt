package app.ui.input.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of a SearchFieldView: the field, its text, placeholder, label and outline.
 */
interface InputColors {
    val hintColor: Int
    val backgroundColor: Int
    val textColor: Int
    val fontStyle: Int
    val textSize: Int
    val placeholderColor: Int
    val strokeColor: Int
    val borderColor: Int
    val labelColor: Int
    val captionSize: Int
}
