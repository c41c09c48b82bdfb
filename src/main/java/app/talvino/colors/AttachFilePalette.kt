package app.talvino.colors

/**
 * Colours (ColorIds) and text styles (StyleIds) of the attach-file control (TalviNo).
 */
interface AttachFilePalette {
    val primaryColor: Int
    val captionStyle: Int
    val secondaryColor: Int
    val bodyStyle: Int
    val strokeColor: Int
    val outlineColor: Int
}
