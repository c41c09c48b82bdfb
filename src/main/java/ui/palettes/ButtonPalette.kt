package ui.palettes

/**
 * Colours (ColorIds) and text styles (StyleIds) of an ActionCardView: the card, its outline in its states, and its two lines of text.
 */
interface ButtonPalette {
    val backgroundColor: Int
    val outlineColor: Int
    val textColor: Int
    val captionStyle: Int
    val strokeColor: Int
    val selectedOutlineColor: Int
    val disabledBackgroundColor: Int
    val titleTextColor: Int
    val fontWeight: Int
    val focusBorderColor: Int
}
