/*
 * Contract for control palettes as Int ids, with separate start and end background colors
 * alongside icon, border and text.
 */
package ui.palette.control

interface ControlColors {
	val iconColor: Int
	val borderColor: Int
	val backgroundStartColor: Int
	val backgroundEndColor: Int
	val textColor: Int
}
