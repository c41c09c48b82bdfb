package ui.filemessage.styles

/**
 * Colours (ColorIds) and text styles (StyleIds) of a FileMessageView: the bubble, the file icon, the file's name, size and the footer.
 */
interface FileMessageDesign {
    val backgroundColor: Int
    val outlineColor: Int
    val primaryTextColor: Int
    val secondaryTextColor: Int
    val iconColor: Int
    val captionStyle: Int
    val bodyStyle: Int
    val footerStyle: Int
    val titleColor: Int
}
