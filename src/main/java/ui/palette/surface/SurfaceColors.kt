/*
 * Contract for surface palettes: one background, border and text value each, as Int ids.
 */
package ui.palette.surface

interface SurfaceColors {
	val textColor: Int
	val backgroundColor: Int
	val borderColor: Int
}
