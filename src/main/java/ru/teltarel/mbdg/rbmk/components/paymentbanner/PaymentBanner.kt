/*
 * Shows a text banner with an optional compound icon on a 6dp rounded background. The background
 * is built in every constructor and rebuilt on each backgroundColor change, falling back to the
 * theme white color when no color is set. As a Binding, it takes a BannerTextStyle through design,
 * which sets text color and style, and styles names the two style classes it accepts.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import viewutil.applyTextStyle
import viewutil.colorFromAttr
import viewutil.dp

import kotlin.reflect.KClass

import viewutil.layerDrawable
import viewutil.setCompoundIcon
import viewutil.solidDrawable
import ui.kit.core.components.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ru.teltarel.mbdg.rbmk.components.paymentbanner.theme.BannerTextStyle
import ru.teltarel.mbdg.rbmk.components.paymentbanner.theme.CaptionTextStyle
import ru.teltarel.mbdg.rbmk.components.paymentbanner.theme.SemiboldTextStyle

class PaymentBanner : ConstraintLayout, Binding<BannerTextStyle>, Marker {

    var text: CharSequence? = null
        set(value) {
            field = value
            // The text view is looked up lazily, so the layout must contain this id before text is
            // first set.
            textView.text = field
        }
    var iconDrawable: Drawable? = null
        /**
         * The JVM name keeps this setter from clashing with setIconDrawable below, which would
         * otherwise compile to the same signature.
         */
        @JvmName("assignIconDrawable") set(value) {
            field = value
            textView.setCompoundIcon(iconDrawable)
        }

    var backgroundColor: Int? = null
        set(value) {
            field = value
            // Builds the same drawable as updateBackground, so setting null brings back the theme
            // white fill.
            background = layerDrawable(
                arrayOf(
                    solidDrawable(
                        radius = context.dp(6),
                        fillColor = field
                            ?: context.colorFromAttr(R.attr.backgroundColorWhite)
                    )
                )
            )
        }
    override var design: BannerTextStyle? = null
        set(value) {
            field = value
            // A null design is only stored, so the previous text color and style stay on screen.
            if (value != null) {
                val primaryTextColor = value.primaryTextColor()
                textView.setTextColor(context.colorFromAttr(primaryTextColor))
                textView.applyTextStyle(value.textStyle())
            }
        }

    private val textView: TextView by lazy { findViewById<TextView>(R.id.textView) }

    constructor(context: Context) : super(context) {
        // backgroundColor is still null here, so each constructor gives the white theme
        // background.
        updateBackground()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        updateBackground()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        updateBackground()
    }


    fun updateBackground() {
        background = layerDrawable(
            arrayOf(
                solidDrawable(
                    radius = context.dp(6),
                    fillColor = backgroundColor
                        ?: context.colorFromAttr(R.attr.backgroundColorWhite)
                )
            )
        )
    }

    override val styles: List<KClass<*>>
        get() = listOf(SemiboldTextStyle::class, CaptionTextStyle::class)


    fun setIconDrawable(value: Drawable?) {
        iconDrawable = value
    }
}
