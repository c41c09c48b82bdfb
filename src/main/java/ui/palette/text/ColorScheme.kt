/*
 * Contract for text schemes: text, background, caption and ui values, each an Int id.
 */
package ui.palette.text

interface ColorScheme {
	val textColor: Int
	val backgroundColor: Int
	val captionColor: Int
	val uiColor: Int
}
