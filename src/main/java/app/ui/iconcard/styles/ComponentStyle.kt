/*
 * A set of Android resource ids for text appearances and colors, which card styles supply.
 */
package app.ui.iconcard.styles

interface ComponentStyle {

    val titleTextStyle: Int

    val captionTextStyle: Int

    val textColor: Int

    val fillColor: Int

    val secondaryTextColor: Int
}
