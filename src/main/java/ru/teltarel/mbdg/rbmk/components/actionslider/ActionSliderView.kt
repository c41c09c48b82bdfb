/*
 * A horizontal strip of action buttons: a RecyclerView filled by ActionSliderAdapter and spaced by
 * a SpacingDecoration, with a gradient view over its edge. Each property setter pushes its value
 * straight into the adapter, the decoration or the gradient, so those objects hold the state that
 * is actually drawn. Child views are found by id once and cached, so onFinishInflate has to run
 * before they are used. It paints the gradient, picks the item sizer from mode, and attaches the
 * decoration and the adapter. Changing mode swaps the sizer, and changing the data source detaches
 * and reattaches the adapter.
 */
package ru.teltarel.mbdg.rbmk.components.actionslider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewutil.alphaGradientColors
import app.resources.ColorIds
import lib.ui.kit.widget.binding.Binding
import ui.actionslider.ActionSliderAdapter
import ui.actionslider.ActionSliderDataSource
import ui.actionslider.ButtonSizer
import ui.actionslider.FixedButtonSizer
import ui.actionslider.SpacedButtonSizer
import ui.actionslider.SpacingDecoration
import button.style.ButtonStyle
import button.style.DarkButtonStyle
import button.style.LightButtonStyle
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.R
import viewutil.dpToPx
import viewutil.getColorFromResource

class ActionSliderView : ConstraintLayout, Binding<ButtonStyle> {

    enum class SliderMode {
        TRIPLE,
        SQUARE
    }

    /**
     * Starts as a 96dp fixed sizer, matching the default SQUARE mode, and is replaced whenever
     * updateShape runs.
     */
    private var itemShape: ButtonSizer =
        FixedButtonSizer(this.dpToPx(96))

    private val decoration = SpacingDecoration()
    /**
     * The adapter gets the initial sizer here; later sizers reach it only through adapter.sizer.
     */
    private val adapter = ActionSliderAdapter(itemShape)
    /**
     * The lookup runs on first access and its result is cached, so this must not be read before
     * the layout holding R.id.recyclerView is inflated.
     */
    private val recyclerLazy = lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    val recyclerView: RecyclerView
        get() = recyclerLazy.value

    private val gradientLazy = lazy { findViewById<View>(R.id.gradient) }

    val gradient: View
        get() = gradientLazy.value

    override var design: ButtonStyle? = null
        set(value) {
            field = value
            // The current titleMaxLines is passed along so the adapter keeps both values in step.
            bindDesign(value, titleMaxLines)
        }

    override val styles: List<KClass<*>>
        get() = listOf(LightButtonStyle::class, DarkButtonStyle::class)

    /**
     * Copies both values into the adapter and rebinds every item, because visible rows do not pick
     * up the change on their own.
     */
    fun bindDesign(design: ButtonStyle?, titleMaxLines: Int?) {
        adapter.design = design
        adapter.titleMaxLines = titleMaxLines
        adapter.notifyDataSetChanged()
    }

    var leftMargin: Int = 0
        @JvmName("assignLeftMargin") set(value) {
            field = value
            // Only the decoration edge changes here; a TRIPLE sizer copies this margin as its
            // inset only when updateShape next runs.
            decoration.leftEdge = value
        }

    var rightMargin: Int = 0
        @JvmName("assignRightMargin") set(value) {
            field = value
            decoration.rightEdge = value
        }

    var onWhiteBackground: Boolean = true
        set(value) {
            field = value
            updateBackground()
        }

    // Paints the edge gradient in the color matching the current background.
    fun updateBackground() {
        val color = if (onWhiteBackground) {
            this.context.getColorFromResource(ColorIds.backgroundColorWhite)
        } else {
            this.context.getColorFromResource(ColorIds.backgroundColorBlack)
        }
        // Builds a left-to-right gradient from the background color through alphaGradientColors,
        // so the strip's edge blends into the white or black background.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            alphaGradientColors(color, 0, 255)
        )
        drawable.shape = GradientDrawable.RECTANGLE
        gradient.setBackgroundDrawable(drawable)
    }

    var innerAdapter: ActionSliderDataSource? = null
        set(value) {
            field = value
            // Clearing the adapter before reattaching it makes the RecyclerView drop its current
            // item views, so items are rebuilt with the new data source, sizer and design.
            recyclerView.adapter = null
            adapter.dataSource = value
            adapter.sizer = itemShape
            bindDesign(design, titleMaxLines)
            recyclerView.adapter = adapter
        }

    var titleMaxLines: Int? = null
        set(value) {
            field = value
            bindDesign(design, value)
        }

    var onClick: ((Int) -> Unit)? = null
        @JvmName("assignOnClick") set(value) {
            field = value
            adapter.selectionListener = value
        }

    var mode: SliderMode = SliderMode.SQUARE
        @JvmName("assignMode") set(value) {
            field = value
            updateShape()
        }

    // Square mode uses fixed-size items and shows the edge gradient.
    fun updateShape() {
        // SQUARE gives each item a fixed 96dp size, while TRIPLE uses a 4dp spaced sizer whose
        // insets are the left and right margins at this moment.
        itemShape =
            when (mode) {
                SliderMode.SQUARE -> {
                    FixedButtonSizer(this.dpToPx(96))
                }
                SliderMode.TRIPLE -> {
                    SpacedButtonSizer(this.dpToPx(4)).apply {
                        leftInset = leftMargin
                        rightInset = rightMargin
                    }
                }
            }
        // The gradient shows only with fixed-size items, which means SQUARE mode.
        gradient.visibility = if (itemShape is FixedButtonSizer) {
            View.VISIBLE
        } else {
            View.GONE
        }
        adapter.sizer = itemShape
    }

    /**
     * Reaches the decoration in onFinishInflate and on each later assignment.
     */
    var itemMargin: Int = this.dpToPx(4)
        set(value) {
            field = value
            decoration.spacing = value
        }

    /**
     * Runs after the children exist, which is what the lazy lookups in updateBackground and
     * updateShape need.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateBackground()
        updateShape()
        decoration.spacing = itemMargin

        recyclerView.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(decoration)
            adapter = this@ActionSliderView.adapter
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Writes the decoration directly, so itemMargin keeps its old value.
     */
    fun setInnerGap(gap: Int) {
        decoration.spacing = gap
    }

    /**
     * The property setters are renamed for the JVM with JvmName, so these plain functions are what
     * Java callers see as setters.
     */
    fun setLeftMargin(value: Int) {
        leftMargin = value
    }

    fun setRightMargin(value: Int) {
        rightMargin = value
    }

    fun setOnClick(value: ((Int) -> Unit)?) {
        onClick = value
    }

    fun setMode(value: SliderMode) {
        mode = value
    }
}
