package app.ui.theme.colors2

/**
 * Colours (ColorIds) and text styles (StyleIds) of a chat list row (ChatlistView) on a light or dark background.
 */
interface ThemeColorScheme {
    val mainTextColor: Int
    val backgroundColor: Int
    val secondaryTextColor: Int
    val accentColor: Int
    val whiteTextColor: Int
    val captionCapsStyle: Int
    val textRegularStyle: Int
    val captionStyle: Int
    val captionTextStyle: Int
    val textColor: Int
}
