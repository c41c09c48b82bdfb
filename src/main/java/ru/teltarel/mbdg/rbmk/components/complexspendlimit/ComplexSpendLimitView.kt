/*
 * A card that shows a header, a tinted icon and a RecyclerView of spend limits fed by an internal
 * SpendLimitAdapter. onFinishInflate sets the card's layout params and creates the adapter, so the
 * adapter and design properties may only be assigned after inflation completes. Assigning a
 * Palette through design repaints the background, header, divider, elevation, the list's item
 * divider and the adapter's button colors, then re-tints the icon and rebinds the rows. The icon
 * and item setters re-apply the current palette when one is set, so the design and the content can
 * be assigned in either order.
 */
package ru.teltarel.mbdg.rbmk.components.complexspendlimit

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewutil.color
import viewutil.dimen
import viewutil.dimenFromView
import viewutil.createTintDrawable
import viewutil.insetDrawable
import viewutil.layerDrawable
import viewutil.roundedRect
import app.resources.DividerDecoration
import lib.ui.kit.widget.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.spendlimit.view.FixedHeightColorDrawable
import app.spendlimit.view.SpendLimitAdapter
import app.spendlimit.view.SpendLimitItems
import app.ui.palette.Palette
import app.ui.palette.LightPalette as PrimaryPalette
import app.ui.palette.DarkPalette as SecondaryPalette
import kotlin.reflect.KClass

class ComplexSpendLimitView :
    ConstraintLayout,
    Binding<Palette>,
    Marker {

    private val dividerView: View by lazy { findViewById<View>(R.id.divider) }
    private val headerView: TextView by lazy { findViewById<TextView>(R.id.header) }
    private val iconView: ImageView by lazy { findViewById<ImageView>(R.id.icon) }
    private val limits: RecyclerView by lazy { findViewById<RecyclerView>(R.id.limits) }

    /**
     * Created in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var innerAdapter: SpendLimitAdapter

    var icon: Drawable? = null
        set(value) {
            field = value
            // design is a mutable property, so the null check cannot smart-cast it and design!!
            // reads it again. With no palette yet, the icon is only stored and gets tinted later
            // by the design setter. A null icon leaves the previous image in place.
            if (design != null && value != null) {
                updateIcon(value, design!!)
            }
        }

    var header: CharSequence? = null
        set(value) {
            field = value
            headerView.text = value
        }

    var adapter: SpendLimitItems? = null
        set(value) {
            field = value
            innerAdapter.limitItems = value
            if (design != null) {
                applyAdapterStyle(design!!)
            }
            // notifyDataSetChanged rebinds every row, since the whole item source was replaced.
            innerAdapter.notifyDataSetChanged()
        }

    override var design: Palette? = null
        set(value) {
            field = value
            if (value != null) {
                // Below Lollipop a grey rounded layer is drawn under the inset background
                background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    roundedRect(
                        dimenFromView(8),
                        context.color(value.backgroundColor)
                    )
                } else {
                    layerDrawable(
                        roundedRect(
                            dimenFromView(8),
                            context.color(R.color.backgroundColorВrightGrey)
                        ),
                        insetDrawable(
                            roundedRect(
                                dimenFromView(8),
                                context.color(value.backgroundColor)
                            ),
                            dimenFromView(2),
                            dimenFromView(1),
                            dimenFromView(2),
                            context.dimen(3)
                        )
                    )
                }
                headerView.setTextColor(context.color(value.textColor))
                dividerView.setBackgroundColor(context.color(value.disabledColor))
                ViewCompat.setElevation(this, context.dimen(5).toFloat())
                innerAdapter.design = value.buttonColors
                // The divider is inset by dimenFromView(16) on the left and right only, so it
                // stops short of the card's side edges.
                val dividerSpace = dimenFromView(16)
                val divider = DividerDecoration(
                    insetDrawable(
                        FixedHeightColorDrawable(
                            height = dimenFromView(1),
                            color = context.color(value.disabledColor)
                        ),
                        dividerSpace,
                        0,
                        dividerSpace,
                        0
                    )
                )
                // Removing the first decoration before adding keeps repeated palette assignments
                // from stacking dividers; it removes whichever decoration sits at index 0.
                if (limits.itemDecorationCount > 0) {
                    limits.removeItemDecorationAt(0)
                }
                limits.addItemDecoration(divider)
                // The stored icon stays untinted, so each palette change tints from the original
                // drawable.
                icon?.also { updateIcon(it, value) }
                innerAdapter.notifyDataSetChanged()
            }
        }

    override val styles: List<KClass<*>>
        get() = listOf(
            PrimaryPalette::class,
            SecondaryPalette::class
        )

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val side: Int = dimenFromView(5)
        // Any layout params from XML are replaced: full parent width, content height and the same
        // margin on all four sides.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = side
            rightMargin = side
            leftMargin = side
            bottomMargin = side
        }
        innerAdapter = SpendLimitAdapter()
        // A LinearLayoutManager built from the context alone lays the rows out vertically.
        limits.layoutManager = LinearLayoutManager(context)
        limits.adapter = innerAdapter
    }

    fun updateIcon(drawable: Drawable, palette: Palette) {
        // The image is cleared before the drawable returned by createTintDrawable for the
        // palette's uiColor is set.
        iconView.setImageDrawable(null)
        iconView.setImageDrawable(drawable.createTintDrawable(context.color(palette.uiColor)))
    }

    /**
     * This only swaps the adapter's button colors; callers trigger the rebind themselves.
     */
    fun applyAdapterStyle(design: Palette) {
        innerAdapter.design = design.buttonColors
    }
}
