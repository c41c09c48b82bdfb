/*
 * Contract that each scheme class fills with fixed integer color and style identifiers.
 */
package rbmk.ui.colorschemes

interface ColorScheme {
    val textColor: Int
    val strokeColor: Int
    val textStyle: Int
    val hintColor: Int
    val validationColor: Int
    val labelColor: Int
    val captionStyle: Int
    val helperTextStyle: Int
    val backgroundColor: Int
}
