/*
 * Inflates the double vertical layout into a FrameLayout and exposes its card and container
 * through lazy lookups. The lookups resolve on first access, after the init block has inflated the
 * layout. Cells measure 96dp by 200dp, converted to pixels for this view's display.
 */
package ui.tetris

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.CoordinateModel
import app.resources.LayoutIds
import app.resources.ViewIds
import org.jetbrains.anko.dip

class DoubleVerticalView(context: Context) : FrameLayout(context), TetrisView {

    /**
     * Inflation must happen before any access to cardView or container, or their lookups find
     * nothing.
     */
    init {
        View.inflate(context, LayoutIds.double_vertical_view, this)
    }

    private val cardViewLazy = lazy {
        findViewById<CardView>(ViewIds.cardViewId)
    }
    private val containerLazy = lazy {
        findViewById<ConstraintLayout>(ViewIds.containerViewId)
    }
    val cardView: CardView by cardViewLazy
    override val container: ConstraintLayout by containerLazy

    override var coordinates: List<CoordinateModel> = emptyList()

    override val cellWidth = dip(96)
    override val cellHeight = dip(200)

    override fun applyDesign(design: TetrisDesign) {
        // Only CardColorDesign is accepted; any other TetrisDesign throws ClassCastException here.
        cardView.setCardBackgroundColor((design as CardColorDesign).backgroundColor)
    }
}
