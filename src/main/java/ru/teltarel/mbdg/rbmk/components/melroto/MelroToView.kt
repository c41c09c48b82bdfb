/*
 * A composite view that forwards its properties to three children found by id: an arrow image, a
 * title text and a SmallCardView. Each setter stores the value and writes it straight to one
 * child. Card values such as drawables, number, colors and card click go to the card, while title
 * text, right drawable, text color and info click go to the title. The design only sets the
 * title's text color, resolved through the context from the ColorSet. Children are looked up on
 * first use and cached, so properties should be set only after the layout with those ids is
 * inflated.
 */
package ru.teltarel.mbdg.rbmk.components.melroto

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.reflect.KClass
import viewutil.setDrawable
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.melroto.colors.ColorSet
import app.melroto.colors.PrimaryColorSet
import app.melroto.colors.WhiteColorSet
import ui.palette.control.ControlColors
import ru.teltarel.mbdg.rbmk.components.R
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView
import viewutil.resolveColor

class MelroToView : ConstraintLayout, Binding<ColorSet>, Marker {

    private val arrowViewLazy = lazy {
        findViewById<ImageView>(R.id.arrowView)
    }

    private val arrowView: ImageView
        get() = arrowViewLazy.value

    var leftDrawable: Drawable? = null
        @JvmName("assignLeftDrawable") set(value) {
            field = value
            arrowView.setImageDrawable(value)
        }

    private val cardViewLazy = lazy {
        findViewById<SmallCardView>(R.id.cardView)
    }

    private val cardView: SmallCardView
        get() = cardViewLazy.value

    private val titleViewLazy = lazy {
        findViewById<TextView>(R.id.titleView)
    }

    private val titleView: TextView
        get() = titleViewLazy.value

    var rightDrawable: Drawable? = null
        @JvmName("assignRightDrawable") set(value) {
            field = value
            titleView.setDrawable(value)
        }

    var smallCardDesign: ControlColors? = null
        set(value) {
            field = value
            // A null design is not forwarded, so the card keeps whatever design it had before.
            value?.let { cardView.design = value }
        }

    var infoDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.infoDrawable = value
        }

    var paymentsDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.paymentsDrawable = value
        }

    var payDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.payDrawable = value
        }

    var number: CharSequence? = null
        set(value) {
            field = value
            cardView.number = value
        }

    var onCardClick: (() -> Unit)? = null
        set(value) {
            field = value
            if (value == null) {
                cardView.setOnClickListener(null)
            } else {
                // The handler reads onCardClick at each click instead of capturing the value, so
                // it always calls the current callback.
                val handler: (View) -> Unit = { onCardClick?.invoke() }
                cardView.setOnClickListener(handler)
            }
        }

    var onInfoClick: (() -> Unit)? = null
        @JvmName("assignOnInfoClick") set(value) {
            field = value
            if (value == null) {
                // A null callback removes the listener instead of leaving a no-op one in place.
                titleView.setOnClickListener(null)
            } else {
                val handler: (View) -> Unit = { onInfoClick?.invoke() }
                titleView.setOnClickListener(handler)
            }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /**
     * Null leaves the title color unchanged; otherwise the set's color is resolved through the
     * context before it is applied.
     */
    override var design: ColorSet? = null
        set(value) {
            field = value
            value?.let {
                titleView.setTextColor(context.resolveColor(it.color))
            }
        }

    override val styles: List<KClass<*>>
        get() = listOf(PrimaryColorSet::class, WhiteColorSet::class)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * These functions stand in for the setters that JvmName renamed, so Java callers still have
     * setLeftDrawable, setRightDrawable and setOnInfoClick.
     */
    fun setLeftDrawable(value: Drawable?) {
        leftDrawable = value
    }

    fun setRightDrawable(value: Drawable?) {
        rightDrawable = value
    }

    fun setOnInfoClick(value: (() -> Unit)?) {
        onInfoClick = value
    }
}
