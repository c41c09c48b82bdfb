/*
 * A card-style widget that shows a spend limit: a description, an amount, a titled spent amount,
 * an optional right icon and a progress bar. Each public property stores its value and pushes it
 * straight into the matching child view. A TextColors design recolours the texts and passes its
 * inverse scheme to the progress bar. The children are looked up by id among this view's own
 * children, so the layout must already contain them when a property is first set.
 */
package ru.teltarel.mbdg.rbmk.components.spendlimit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import app.ui.kit.core.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.textcolors.DarkTextColors
import app.ui.textcolors.TextColors
import app.ui.textcolors.WhiteTextColors
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.progressbar.CustomProgressBar
import lib.ui.kit.widget.binding.setDesign
import viewutil.dpToPx

class SpendLimitView : ConstraintLayout, Binding<TextColors>, Marker {

    /**
     * Each child lookup runs once, on first access, and is cached after that.
     */
    private val descriptionView by lazy { findViewById<TextView>(R.id.description) }
    private val rightIconView by lazy { findViewById<ImageView>(R.id.right_icon) }
    private val amountView by lazy { findViewById<TextView>(R.id.amount) }
    private val spendTitleView by lazy { findViewById<TextView>(R.id.spend_title) }
    private val spendAmountView by lazy { findViewById<TextView>(R.id.spend_amount) }
    private val progressBar by lazy { findViewById<CustomProgressBar>(R.id.progress_bar) }


    var rightIcon: Drawable? = null
        set(value) {
            field = value
            rightIconView.setImageDrawable(value)
        }


    var amount: CharSequence? = null
        /**
         * The setter is renamed on the JVM so that it does not clash with the explicit setAmount
         * function below, which has the same signature.
         */
        @JvmName("assignAmount") set(value) {
            field = value
            amountView.text = value
        }

    /**
     * Read against the max of 100 set in onFinishInflate, so 45 fills 45 of 100 units of the bar.
     */
    var progress: Int = 0
        @JvmName("assignProgress") set(value) {
            field = value
            progressBar.progress = value
        }

    var spendTitle: CharSequence? = null
        set(value) {
            field = value
            spendTitleView.text = value
        }

    var spendAmount: CharSequence? = null
        set(value) {
            field = value
            spendAmountView.text = value
        }

    var description: CharSequence? = null
        @JvmName("assignDescription") set(value) {
            field = value
            descriptionView.text = value
        }

    /**
     * The two TextColors classes this view reports as styles it supports.
     */
    override val styles: List<KClass<*>>
        get() = listOf(DarkTextColors::class, WhiteTextColors::class)


    override var design: TextColors? = null
        set(value) {
            field = value


            // A null design only stores null and leaves the current colours as they are.
            value?.let {

                setBackgroundColor(getColor(context, R.color.colorTransparent))

                descriptionView.setTextColor(getColor(context, it.titleTextColor()))
                amountView.setTextColor(getColor(context, it.primaryTextColor()))

                // Both spend texts share the secondary colour, so they read as one
                // caption-and-value pair.
                spendTitleView.setTextColor(getColor(context, it.secondaryTextColor()))
                spendAmountView.setTextColor(getColor(context, it.secondaryTextColor()))

                // The progress bar gets the inverse of the scheme, not the scheme itself.
                progressBar.setDesign(it.inverseScheme())
            }


        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Replaces any layout params given by the parent with full width and a fixed height of
        // dpToPx(160).
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dpToPx(160)
        )

        progressBar.max = 100
    }

    /**
     * Explicit setters for callers that need method calls; they go through the properties, so the
     * child views are updated too.
     */
    fun setAmount(value: CharSequence?) {
        amount = value
    }

    fun setProgress(value: Int) {
        progress = value
    }

    fun setDescription(value: CharSequence?) {
        description = value
    }
}
