package app.theme.text

/**
 * Colours (ColorIds) and text styles (StyleIds) of a TripleTextView's three lines: the top line in
 * [textColor] and [captionStyle], the middle one in [primaryColor] and [titleStyle], the bottom one
 * in [secondaryColor] and [aliasStyle].
 */
interface ColorStyle {
    val captionStyle: Int
    val secondaryColor: Int
    val titleStyle: Int
    val textColor: Int
    val aliasStyle: Int
    val primaryColor: Int
}
