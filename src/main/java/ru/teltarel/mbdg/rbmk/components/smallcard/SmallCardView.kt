/*
 * Draws a card of fixed size 112 by 72 dp, with three icon slots and a number caption placed in
 * its corners. Each of the four constructors calls setupViews, which creates and positions the
 * children. The drawable and number setters write into those children on every assignment, without
 * checking for equal values. Assigning design colours the number text and replaces the whole
 * background. For palettes that isOutline reports as outline, the background is a border-coloured
 * rounded rectangle; for all others it is a border-coloured rectangle underneath a two-colour
 * layer. A null design is stored but leaves the previous colours and background in place.
 */
package ru.teltarel.mbdg.rbmk.components.smallcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.applyTextColor
import viewutil.colorOf
import viewutil.getColorFromResource
import viewutil.resolveColor
import viewutil.setTextStyle
import viewutil.colorLayer
import viewutil.isOutline
import viewutil.layerDrawable
import viewutil.offsetFor
import viewutil.paddedDrawable
import viewutil.paddedRect
import viewutil.roundedRect
import kit.ui.design.system.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.palette.control.ControlColors
import ui.palette.control.DarkCreditCardColors
import ui.palette.control.DarkDebitCardColors
import ui.palette.control.DisabledControlColors
import ui.palette.control.LightCreditCardColors
import ui.palette.control.LightDebitCardColors
import ui.palette.control.NavigationControlColors
import ui.palette.control.OutlineControlColors
import ui.palette.control.WhiteControlColors
import kotlin.reflect.KClass
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView

class SmallCardView : FrameLayout,
    Binding<ControlColors>,
    Marker {

    /**
     * Every constructor ends in setupViews, so the children exist whether the view is built in
     * code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    /**
     * FrameLayout offers this four-argument super constructor only from API 21.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupViews()
    }

    /**
     * In Kotlin, property initializers run before a secondary constructor's body. The null
     * defaults therefore never reach the lateinit views, which setupViews assigns afterwards.
     */
    var payDrawable: Drawable? = null
        set(value) {
            field = value
            pay.setImageDrawable(value)
        }

    var infoDrawable: Drawable? = null
        set(value) {
            field = value
            info.setImageDrawable(value)
        }

    var paymentsDrawable: Drawable? = null
        set(value) {
            field = value
            payments.setImageDrawable(value)
        }

    /**
     * The value is shown by the numbers view in the bottom-end corner.
     */
    var number: CharSequence? = null
        set(value) {
            field = value
            numbers.text = value
        }

    override var design: ControlColors? = null
        set(value) {
            field = value
            // When design is null, nothing below runs, so the text colour and background from the
            // previous design stay in place.
            value?.let {
                numbers.applyTextColor(context.colorOf(it.textColor))

                // Для контурного стиля — рамка, иначе — фон из двух слоев
                setBackgroundDrawable(
                    if (it.isOutline()) {
                        roundedRect(
                            dip(6),
                            dip(2),
                            context.colorOf(it.borderColor),
                            0
                        ).offsetFor(-dip(2))
                    } else {
                        // Each colour field goes through a different helper: resolveColor for the
                        // border, getColorFromResource for the start colour and colorOf for the
                        // end colour. Both this branch and the outline branch apply
                        // offsetFor(-dip(2)) to their main shape.
                        layerDrawable(
                            paddedRect(dip(6), dip(6), dip(12), dip(6), context.resolveColor(it.borderColor)),
                            paddedDrawable(
                                dip(6), colorLayer(
                                    context.getColorFromResource(it.backgroundStartColor),
                                    255,
                                    context.colorOf(it.backgroundEndColor), 255
                                )
                            ).offsetFor(-dip(2))
                        )
                    }
                )
            }
        }

    private lateinit var pay: ImageView
    private lateinit var info: ImageView
    private lateinit var payments: ImageView
    private lateinit var numbers: TextView

    private fun setupViews() {
        // These are the card's own 112 by 72 dp params. A parent that calls addView with other
        // params overrides them.
        layoutParams = FrameLayout.LayoutParams(dip(112), dip(72))

        // Children are added in the order info, numbers, pay, payments. FrameLayout draws later
        // children on top, so payments draws over the others wherever they overlap.
        info = imageView {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // In a left-to-right layout, this places the icon 10dp below the top edge and 13dp
                // from the right edge.
                gravity = Gravity.END or Gravity.TOP
                topMargin = dip(10)
                rightMargin = dip(13)
            }
        }

        // The view is built with the platform textViewStyle attribute, so the theme's default text
        // appearance applies before the caption style is set.
        numbers = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, 0) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Sits in the same right-hand column as info but at the bottom, 9dp above the
                // lower edge.
                gravity = Gravity.END or Gravity.BOTTOM
                rightMargin = dip(11)
                bottomMargin = dip(9)
            }
            setTextStyle(R.style.Rbmk_Caption1)
        }

        // Uses the same 11dp left inset as payments, but only a 2dp bottom margin, so it sits
        // lower than the number text on the opposite side.
        pay = imageView {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                leftMargin = dip(11)
                bottomMargin = dip(2)
            }
        }

        // This is the only child with a fixed size of 32 by 32 dp; the other icons wrap their
        // drawables.
        payments = imageView {
            layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                gravity = Gravity.START or Gravity.TOP
                topMargin = dip(2)
                leftMargin = dip(11)
            }
        }
    }

    /**
     * A new list of eight palette classes is built on every read. It covers the debit, credit,
     * navigation, disabled, outline and white control colours.
     */
    override val styles: List<KClass<*>> get() = listOf(
        LightDebitCardColors::class,
        DarkDebitCardColors::class,
        LightCreditCardColors::class,
        DarkCreditCardColors::class,
        NavigationControlColors::class,
        DisabledControlColors::class,
        OutlineControlColors::class,
        WhiteControlColors::class
    )
}
