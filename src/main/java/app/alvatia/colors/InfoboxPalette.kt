package app.alvatia.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of an AlvaTiaView info box: its background and outline, the title and message, and the close icon.
 */
interface InfoboxPalette {
    val backgroundColor: Int
    val primaryColor: Int
    val titleStyle: Int
    val strokeColor: Int
    val accentColor: Int
    val captionStyle: Int
}
