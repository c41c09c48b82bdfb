/*
 * Declares the single Int background color a result style supplies.
 */
package app.ui.result.style

interface BackgroundStyle {
    val backgroundColor: Int
}
