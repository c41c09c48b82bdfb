package l.b.c.c.b.colorschemes

/**
 * Colours (R.color ids) and the caption style of a list row such as PenaltyView.
 */
interface ColorScheme {
    val backgroundColor: Int
    val outlineColor: Int
    val textColor: Int
    val strokeColor: Int
    val altTextColor: Int
    val secondaryTextColor: Int
    val mainTextColor: Int
    val textColorError: Int
    val captionStyle: Int
}
