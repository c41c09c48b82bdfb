/*
 * The smallest tetris tile, dpToPx(96) on each side, which inflates its own card layout and
 * exposes it through the TetrisView contract. Callers set its coordinates and read its container
 * and cell size, and applyDesign sets the card background colour.
 */
package ru.teltarel.mbdg.rbmk.components.tetris

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.CoordinateModel
import app.ui.kit.core.R
import ui.tetris.CardColorDesign
import ui.tetris.TetrisDesign
import ui.tetris.TetrisView
import viewutil.dpToPx

class SingleView : FrameLayout, TetrisView {

    /**
     * Runs after the super call in every constructor, so the children are inflated before the lazy
     * lookups run.
     */
    init {
        inflate(context, R.layout.single_view, this)
    }

    val cardView by lazy { findViewById<CardView>(R.id.card_view) }
    private val containerView  by lazy { findViewById<ConstraintLayout>(R.id.container) }

    override val container: ConstraintLayout
        get() = containerView

    /**
     * Empty until assigned from outside.
     */
    override var coordinates = emptyList<CoordinateModel>()

    /**
     * Throws a cast error unless the design is a CardColorDesign.
     */
    override fun applyDesign(design: TetrisDesign) {
        cardView.setCardBackgroundColor((design as CardColorDesign).backgroundColor)
    }


    override val cellWidth = dpToPx(96)
    override val cellHeight = dpToPx(96)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
