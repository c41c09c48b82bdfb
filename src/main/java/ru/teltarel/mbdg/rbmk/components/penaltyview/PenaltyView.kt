package ru.teltarel.mbdg.rbmk.components.penaltyview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import l.b.c.c.b.colorschemes.ColorScheme
import l.b.c.c.b.colorschemes.DarkColorScheme
import l.b.c.c.b.colorschemes.DarkFilledColorScheme
import l.b.c.c.b.colorschemes.LightColorScheme
import l.b.c.c.b.colorschemes.LightHintColorScheme
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import rbmk.ui.penalty.AdditionalInfoViewLookup
import rbmk.ui.penalty.AmountBeforeDiscountViewLookup
import rbmk.ui.penalty.AmountViewLookup
import rbmk.ui.penalty.DescriptionViewLookup
import rbmk.ui.penalty.DividerViewLookup
import rbmk.ui.penalty.HeaderViewLookup
import rbmk.ui.penalty.IconViewLookup
import kotlin.reflect.KClass

/**
 * A row of a charge (fine, tax) list (layout `penaltyview`): an icon, the header and the document
 * number on the left, the amount, the amount before a discount and a note on the right, and a
 * divider under it. An empty text hides its view.
 */
class PenaltyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Binding<ColorScheme>, Marker {

    private val iconView: ImageView by lazy { IconViewLookup(this).invoke()!! }
    private val headerView: TextView by lazy { HeaderViewLookup(this).invoke()!! }
    private val descriptionView: TextView by lazy { DescriptionViewLookup(this).invoke()!! }
    private val amountView: TextView by lazy { AmountViewLookup(this).invoke()!! }
    private val amountBeforeDiscountView: TextView by lazy { AmountBeforeDiscountViewLookup(this).invoke()!! }
    val additionalInfoView: TextView by lazy { AdditionalInfoViewLookup(this).invoke()!! }
    private val dividerView by lazy { DividerViewLookup(this).invoke()!! }

    override val styles: List<KClass<*>>
        get() = listOf(
            LightColorScheme::class,
            LightHintColorScheme::class,
            DarkColorScheme::class,
            DarkFilledColorScheme::class
        )

    override var design: ColorScheme? = null
        set(value) {
            field = value
            // A null design keeps the colours already applied.
            value?.let {
                setBackgroundColor(color(it.backgroundColor))
                TextViewCompat.setTextAppearance(headerView, it.captionStyle)
                headerView.setTextColor(color(it.mainTextColor))
                descriptionView.setTextColor(color(it.secondaryTextColor))
                amountView.setTextColor(color(it.altTextColor))
                amountBeforeDiscountView.setTextColor(color(it.secondaryTextColor))
                TextViewCompat.setTextAppearance(additionalInfoView, it.captionStyle)
                additionalInfoView.setTextColor(color(it.textColor))
                dividerView.setBackgroundColor(color(it.strokeColor))
            }
        }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.isVisible = icon != null
    }

    fun setHeader(text: CharSequence?) = show(headerView, text)

    fun setDescription(text: CharSequence?) = show(descriptionView, text)

    fun setAmount(text: CharSequence?) = show(amountView, text)

    fun setAmountBeforeDiscount(text: CharSequence?) = show(amountBeforeDiscountView, text)

    fun setAdditionalInfo(text: CharSequence?) = show(additionalInfoView, text)

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.isVisible = !text.isNullOrEmpty()
    }

    private fun color(colorRes: Int) = ContextCompat.getColor(context, colorRes)
}
