/*
 * Contract for views holding coordinates, cell dimensions, a ConstraintLayout container and a
 * design hook.
 */
package ui.tetris

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.CoordinateModel

interface TetrisView {
    var coordinates: List<CoordinateModel>
    val cellWidth: Int
    val cellHeight: Int
    val container: ConstraintLayout
    fun applyDesign(design: TetrisDesign)
}
