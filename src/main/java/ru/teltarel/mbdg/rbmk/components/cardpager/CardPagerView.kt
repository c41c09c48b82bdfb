/*
 * A ConstraintLayout that wraps a supplied item provider in CardPagerAdapter for its ViewPager2
 * and shows a left and a right arrow tinted from design. The pager and both arrow images are
 * looked up lazily through finder objects on first use, which in practice means after inflation.
 * Setting isScrollable or either active flag reruns refreshArrows, and setting a non-null design
 * does the same. Arrow clicks and page changes go to handler objects built around this view.
 * onFinishInflate wires them up, onAttachedToWindow registers the page callback again, and
 * onDetachedFromWindow removes it.
 */
package ru.teltarel.mbdg.rbmk.components.cardpager

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import viewutil.getColorCompat
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.cardpager.FunctionClickListener as ArrowClickListener
import app.cardpager.CardPagerPageCallback as ArrowsPageCallback
import app.cardpager.CardPagerAdapter
import app.cardpager.CardPagerItemProvider as InnerAdapter
import app.cardpager.PreviousPageHandler as LeftArrowAction
import app.cardpager.LeftArrowFinder as LeftArrowProvider
import app.cardpager.PageChangeForwarder as PageSelectedWrapper
import app.cardpager.NextPageHandler as RightArrowAction
import app.cardpager.RightArrowFinder as RightArrowProvider
import app.cardpager.ViewPagerFinder as ViewPagerProvider
import app.cardpager.style.CardPagerOutlineStyle as CardPagerArrowStyle
import app.cardpager.style.CardPagerColors as CardPagerDesign
import app.cardpager.style.CardPagerDarkStyle as CardPagerStyle
import app.cardselector.model.CardItemModel as CardsDesign
import viewutil.tint
import kotlin.reflect.KClass

class CardPagerView<VH : RecyclerView.ViewHolder> : ConstraintLayout, Binding<CardPagerDesign>, Marker {

    override val styles: List<KClass<*>> get() = listOf(CardPagerStyle::class, CardPagerArrowStyle::class)

    /**
     * Only a non-null sheet triggers a refresh, so a null one leaves the arrow tints as they were.
     */
    override var design: CardPagerDesign? = null
        set(value) {
            field = value
            if (value != null) {
                refreshArrows()
            }
        }

    /**
     * This reads the image's current drawable. After a refresh, that is the result of the previous
     * tint call, and the next refresh tints it again. A value set here is not tinted until the
     * next refresh.
     */
    var leftArrow: Drawable?
        get() = leftArrowImage.drawable
        set(value) {
            leftArrowImage.setImageDrawable(value)
        }
    var rightArrow: Drawable?
        get() = rightArrowImage.drawable
        set(value) {
            rightArrowImage.setImageDrawable(value)
        }

    /**
     * When true, both arrows take the transparent colour, whatever the active flags say.
     */
    var isScrollable: Boolean = false
        set(value) {
            field = value
            refreshArrows()
        }

    var isLeftArrowActive: Boolean = false
        set(value) {
            field = value
            refreshArrows()
        }

    var isRightArrowActive: Boolean = false
        set(value) {
            field = value
            refreshArrows()
        }

    /**
     * The provider and any card design are handed to the wrapper first. The pager is then
     * re-assigned so it rebinds. With more than one item the right arrow becomes active: count 3
     * gives true, count 1 gives false. A null provider leaves both arrow flags unchanged.
     */
    var innerAdapter: InnerAdapter<VH>? = null
        set(a) {
            field = a
            adapter.innerAdapter = a
            cardsDesign?.also { adapter.cardItem = it }

            adapter.notifyDataSetChanged()
            viewPager.adapter = adapter

            if (a != null) {
                isRightArrowActive = a.count() > 1
            }
        }

    /**
     * A null value is stored without touching the wrapper, which keeps its previous cardItem.
     */
    var cardsDesign: CardsDesign? = null
        set(a) {
            field = a
            a?.also {
                adapter.cardItem = it
                adapter.notifyDataSetChanged()
                viewPager.adapter = adapter
            }
        }

    /**
     * If this is replaced after innerAdapter was set, the new adapter lacks the provider and card
     * design until one of those is assigned again.
     */
    @JvmField
    var adapter = CardPagerAdapter<VH>()

    /**
     * Each finder runs once, on first access, and its result is cached.
     */
    private val viewPager: ViewPager2 by lazy(ViewPagerProvider(this))
    private val leftArrowImage: ImageView by lazy(LeftArrowProvider(this))
    private val rightArrowImage: ImageView by lazy(RightArrowProvider(this))

    /**
     * One shared instance, so unregister and register calls match the same callback.
     */
    private val pageChangeListener = ArrowsPageCallback(this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the callback first keeps it to a single registration, since onFinishInflate has
        // already registered it.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the registration in onFinishInflate and onAttachedToWindow, so the pager stops
        // calling this view once it is detached.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        leftArrowImage.setOnClickListener(ArrowClickListener(LeftArrowAction(this)))
        rightArrowImage.setOnClickListener(ArrowClickListener(RightArrowAction(this)))

        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Example: with isScrollable false, the left arrow inactive and the right arrow active, the
     * left arrow gets the background colour and the right gets the accent colour.
     */
    fun refreshArrows() {
        design?.also { d ->
            val leftColor: Int
            val rightColor: Int
            if (isScrollable) {
                leftColor = d.getTransparentColor()
                rightColor = d.getTransparentColor()
            } else {
                leftColor = if (isLeftArrowActive) d.getAccentColor() else d.getBackgroundColor()
                rightColor = if (isRightArrowActive) d.getAccentColor() else d.getBackgroundColor()
            }
            leftArrowImage.setImageDrawable(leftArrow?.tint(context.getColorCompat(leftColor)))
            rightArrowImage.setImageDrawable(rightArrow?.tint(context.getColorCompat(rightColor)))
        }
        // This runs even without a design, so the arrows still redraw.
        leftArrowImage.invalidate()
        rightArrowImage.invalidate()
    }

    fun pager(): ViewPager2 = viewPager

    /**
     * Each call adds a new wrapper that this view keeps no reference to, so detaching does not
     * remove it.
     */
    fun addPageChangeListener(block: (Int) -> Unit) {
        viewPager.registerOnPageChangeCallback(PageSelectedWrapper(block))
    }

}
