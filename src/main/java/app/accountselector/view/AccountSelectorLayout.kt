/*
 * Builds a vertical, centered column with a square icon above a caption and restyles both when a
 * DesignStyle is assigned. Setting design, iconDrawable or marked each leads to updateIcon, which
 * rebuilds the icon from the current drawable, the marked flag and the design. Setting design also
 * recolors and restyles the caption, while text writes straight to the caption view. The setters
 * use iconView and textView, which init creates.
 */
package app.accountselector.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.addPadding
import viewutil.createLayerDrawable
import viewutil.createStrokedCircle
import viewutil.tintDrawable
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.accountselector.view.design.DarkDesign
import app.accountselector.view.design.DesignStyle
import app.accountselector.view.design.LightDesign
import viewutil.arrayToList
import viewutil.getColorValue
import viewutil.getDimenPx
import viewutil.setTextStyle
import kotlin.reflect.KClass
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView

internal class AccountSelectorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Binding<DesignStyle>, Marker {

    /**
     * Lists the two design classes this binding accepts, and the getter builds a new list through
     * arrayToList on every read.
     */
    override val styles: List<KClass<out Any>>
        get() = arrayToList(arrayOf(LightDesign::class, DarkDesign::class))
    lateinit var iconView: ImageView
    lateinit var textView: TextView

    /**
     * The setter applies only a non-null design, so assigning null leaves the caption colors and
     * icon as they were. It has no equality check, so assigning the same design again re-applies
     * it.
     */
    override var design: DesignStyle? = null
        set(value) {
            field = value
            value?.let {
                textView.setTextColor(context.getColorValue(it.textColor))
                textView.setTextStyle(it.captionStyle)
                // Passes the current drawable and marked flag so the circle colors follow the new
                // design's ids.
                updateIcon(iconDrawable, marked)
            }
        }

    /**
     * The equality check skips rebuilding the icon when the same drawable is assigned again.
     */
    var iconDrawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                updateIcon(field, marked)
            }
        }

    /**
     * Toggling marked rebuilds the icon so the circle stroke switches between successColor and
     * backgroundColor. While no design is set, the flag has no visible effect, because updateIcon
     * then shows only the padded drawable.
     */
    var marked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateIcon(iconDrawable, marked)
            }
        }

    /**
     * The setter only touches textView when the value changes, so an initial assignment of null
     * does nothing.
     */
    var text: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                textView.text = value
            }
        }

    /**
     * Children are added in order, which places the icon above the caption. Both views must be
     * assigned here before any setter reaches updateIcon or textView.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        iconView = imageView {
            layoutParams = LayoutParams(context.getDimenPx(56), context.getDimenPx(56))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Builds an AppCompatTextView with the platform textViewStyle attribute as its default
        // style. It is as wide as the icon and sits 12 below it.
        textView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, 0) {
            layoutParams = LayoutParams(context.getDimenPx(56), LayoutParams.WRAP_CONTENT).apply {
                topMargin = context.getDimenPx(12)
            }
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Without a design only the padded icon is shown; with one, the tinted icon is laid over
     * a stroked circle whose stroke color shows the marked state.
     */
    private fun updateIcon(drawable: Drawable?, marked: Boolean) {
        // When no design is set, the elvis branch yields the padded drawable alone, or null if
        // there is no drawable, and null clears the image. For example, with a design set and
        // marked true, the circle's stroke takes successColor and the tinted icon is layered above
        // it.
        iconView.setImageDrawable(design?.let {
            if (drawable != null) {
                createLayerDrawable(
                        arrayOf(
                                createStrokedCircle(
                                        background = context.getColorValue(it.backgroundColor),
                                        strokeSize = context.getDimenPx(1),
                                        strokeColor = context.getColorValue(
                                                if (marked) it.successColor else it.backgroundColor
                                        )
                                ),
                                drawable
                                        .tintDrawable(context.getColorValue(it.fillColor))
                                        .addPadding(
                                                start = context.getDimenPx(12),
                                                top = context.getDimenPx(12),
                                                end = context.getDimenPx(12),
                                                bottom = context.getDimenPx(12)
                                        )
                        )
                )
            } else {
                // With no drawable, only the circle is shown, still carrying the marked stroke
                // color.
                createStrokedCircle(
                        background = context.getColorValue(it.backgroundColor),
                        strokeSize = context.getDimenPx(1),
                        strokeColor = context.getColorValue(
                                if (marked) it.successColor else it.backgroundColor
                        )
                )
            }
        } ?: drawable?.addPadding(
                start = context.getDimenPx(12),
                top = context.getDimenPx(12),
                end = context.getDimenPx(12),
                bottom = context.getDimenPx(12)
        ))
    }
}
