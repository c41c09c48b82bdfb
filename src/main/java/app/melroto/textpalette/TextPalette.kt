/*
 * Groups caption and body style ids with primary and secondary color ids.
 */
package app.melroto.textpalette

interface TextPalette {

    val captionStyle: Int

    val bodyStyle: Int

    val secondaryColor: Int

    val primaryColor: Int
}
