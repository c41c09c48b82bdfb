package ru.teltarel.mbdg.rbmk.components.bigcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.theme.card.AccentCardColors
import app.theme.card.CardColorScheme
import app.theme.card.DarkActionAltCardColors
import app.theme.card.DarkActionCardColors
import app.theme.card.DarkCreditCardColors
import app.theme.card.DarkDebitCardColors
import app.theme.card.OutlineCardColors
import app.theme.card.PlainCardColors
import app.theme.card.UiWhiteCardColors
import app.theme.card.WhiteCreditCardColors
import app.theme.card.WhiteDebitCardColors
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import kotlin.reflect.KClass

/**
 * A bank card drawn at full size (236x146dp): a rounded gradient plate with the bank's logo and the
 * pay mark at the top, a logo in the centre, the number, holder's name and expiry date at the
 * bottom left, the payment system's and the wallet's marks at the bottom right. [setDrawable] shows
 * a picture of the card in place of the plate.
 */
class BigCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Binding<CardColorScheme>, Marker {

    private val plate = GradientDrawable().apply { cornerRadius = dp(8).toFloat() }
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val logoView = icon(Gravity.TOP or Gravity.START, 24)
    private val payView = icon(Gravity.TOP or Gravity.END, 24)
    private val centerLogoView = icon(Gravity.CENTER, 40)
    private val paymentsView = icon(Gravity.BOTTOM or Gravity.END, 24)
    private val walletView = icon(Gravity.BOTTOM or Gravity.END, 24, endMargin = 48)
    private val numberView = text(Gravity.BOTTOM or Gravity.START, 16f, bottomMargin = 40)
    private val nameView = text(Gravity.BOTTOM or Gravity.START, 11f, bottomMargin = 16)
    private val dateView = text(Gravity.BOTTOM or Gravity.START, 11f, bottomMargin = 16, startMargin = 160)

    init {
        background = plate
        addView(imageView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        imageView.isVisible = false
        if (layoutParams == null) layoutParams = LayoutParams(dp(WIDTH_DP), dp(HEIGHT_DP))
    }

    override val styles: List<KClass<*>>
        get() = listOf(
            AccentCardColors::class, DarkActionAltCardColors::class, DarkActionCardColors::class,
            DarkCreditCardColors::class, DarkDebitCardColors::class, OutlineCardColors::class,
            PlainCardColors::class, UiWhiteCardColors::class, WhiteCreditCardColors::class,
            WhiteDebitCardColors::class
        )

    override var design: CardColorScheme? = null
        set(value) {
            field = value
            // A null design keeps the colours already applied.
            value?.let {
                plate.colors = intArrayOf(color(it.backgroundColor), color(it.backgroundAliasColor))
                plate.orientation = GradientDrawable.Orientation.TL_BR
                plate.setStroke(dp(1), color(it.transparentColor))
                numberView.setTextColor(color(it.textColor))
                nameView.setTextColor(color(it.textAliasColor))
                dateView.setTextColor(color(it.textPrimaryColor))
            }
        }

    var number: CharSequence? = null
        @JvmName("assignNumber") set(value) {
            field = value
            show(numberView, value)
        }

    var name: CharSequence? = null
        @JvmName("assignName") set(value) {
            field = value
            show(nameView, value)
        }

    var nameVisible: Boolean = true
        set(value) {
            field = value
            nameView.isVisible = value && !name.isNullOrEmpty()
        }

    var date: CharSequence? = null
        @JvmName("assignDate") set(value) {
            field = value
            show(dateView, value)
        }

    var logoDrawable: Drawable? = null
        @JvmName("assignLogoDrawable") set(value) {
            field = value
            show(logoView, value)
        }

    var centerLogoDrawable: Drawable? = null
        set(value) {
            field = value
            show(centerLogoView, value)
        }

    var payDrawable: Drawable? = null
        @JvmName("assignPayDrawable") set(value) {
            field = value
            show(payView, value)
        }

    var paymentsDrawable: Drawable? = null
        @JvmName("assignPaymentsDrawable") set(value) {
            field = value
            show(paymentsView, value)
        }

    var walletDrawable: Drawable? = null
        set(value) {
            field = value
            show(walletView, value)
        }

    fun setNumber(number: CharSequence?) {
        this.number = number
    }

    fun setName(name: CharSequence?) {
        this.name = name
    }

    fun setDate(date: CharSequence?) {
        this.date = date
    }

    fun setLogoDrawable(drawable: Drawable?) {
        logoDrawable = drawable
    }

    fun setPayDrawable(drawable: Drawable?) {
        payDrawable = drawable
    }

    fun setPaymentsDrawable(drawable: Drawable?) {
        paymentsDrawable = drawable
    }

    /** Shows a picture of the whole card over the plate; null brings the plate back. */
    fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
        imageView.isVisible = drawable != null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The card keeps its proportions: the height follows the width.
        val width = resolveSize(dp(WIDTH_DP), widthMeasureSpec)
        val height = width * HEIGHT_DP / WIDTH_DP
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        view.isVisible = !text.isNullOrEmpty() && (view !== nameView || nameVisible)
    }

    private fun show(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
        view.isVisible = drawable != null
    }

    private fun icon(gravity: Int, sizeDp: Int, endMargin: Int = 16): ImageView =
        ImageView(context).also {
            it.isVisible = false
            addView(it, LayoutParams(dp(sizeDp), dp(sizeDp), gravity).apply {
                setMargins(dp(16), dp(16), dp(endMargin), dp(16))
            })
        }

    private fun text(gravity: Int, sizeSp: Float, bottomMargin: Int, startMargin: Int = 16): TextView =
        TextView(context).also {
            it.isVisible = false
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            it.maxLines = 1
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity).apply {
                setMargins(dp(startMargin), 0, dp(16), dp(bottomMargin))
            })
        }

    private fun color(colorRes: Int) = ContextCompat.getColor(context, colorRes)

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val WIDTH_DP = 236
        const val HEIGHT_DP = 146
    }
}
