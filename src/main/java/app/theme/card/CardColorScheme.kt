package app.theme.card

/**
 * Colours (ColorIds) of a BigCardView: the gradient from [backgroundColor] to
 * [backgroundAliasColor], the outline ([transparentColor]), the number ([textColor]), the holder's
 * name ([textAliasColor]), the expiry date ([textPrimaryColor]) and the small captions
 * ([finalColor]).
 */
interface CardColorScheme {
    val transparentColor: Int
    val textColor: Int
    val backgroundColor: Int
    val backgroundAliasColor: Int
    val textAliasColor: Int
    val textPrimaryColor: Int
    val finalColor: Int
}
