/*
 * Computes a square button side from slider width and item count.
 */
package ui.actionslider

interface ButtonSizer {
    fun computeSize(
        sliderWidth: Int,
        itemCount: Int
    ): Int
}
