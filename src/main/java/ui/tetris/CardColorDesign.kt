/*
 * Design carrying one color int, read by views as their card background.
 */
package ui.tetris

class CardColorDesign(
    private val colorValue: Int
) : TetrisDesign {
    val backgroundColor = colorValue
}
