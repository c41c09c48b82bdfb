/*
 * Declares Int color and text appearance values for a recipient's title and subtitle.
 */
package app.ui.recipient.style

interface RecipientStyle {
    val subtitleColor: Int
    val subtitleAppearance: Int
    val titleAppearance: Int
    val titleColor: Int
}
