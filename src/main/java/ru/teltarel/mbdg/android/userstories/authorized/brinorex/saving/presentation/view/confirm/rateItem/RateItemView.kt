/*
 * Shows a factor label, a money label and a rectangle inside a ConstraintLayout, with each child
 * reached through a lazy lookup that runs on first use. Setting factor, money, design or
 * rectangleVisible stores the value and pushes it straight into those children, so the first
 * setter call triggers the lookup.
 */
package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import viewutil.color
import viewutil.dp
import core.framework.common.ui.lazyFind

import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem.design.DesignColors
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem.design.DesignStyle
import ru.teltarel.mbdg.android.userstories.common.ui.view.drawable.createStrokeDrawable

class RateItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each Lazy is resolved once, and later reads of the getter reuse the same view.
     */
    private val factorTextViewLazy: Lazy<TextView> = lazyFind(FactorTextViewFactory(this))
    private val factorTextView: TextView get() = factorTextViewLazy.value
    private val moneyTextViewLazy: Lazy<TextView> = lazyFind(MoneyTextViewFactory(this))
    private val moneyTextView: TextView get() = moneyTextViewLazy.value
    private val rectangleViewLazy: Lazy<View> = lazyFind(ActivitySessionContext(this))
    private val rectangleView: View get() = rectangleViewLazy.value

    /**
     * The stored value is only a record, and reading it does not consult the TextView.
     */
    var factor: CharSequence? = null
        set(value) {
            field = value
            factorTextView.text = value
        }

    var money: CharSequence? = null
        set(value) {
            field = value
            moneyTextView.text = value
        }

    var design: DesignStyle? = null
        set(value) {
            field = value
            value?.let {
                // A non-null style must be a DesignColors or this cast throws ClassCastException,
                // while a null style keeps the current colours and background.
                val colors = it as DesignColors
                // Outlined background for the factor label, stroked in the border colour
                factorTextView.setBackgroundDrawable(
                    createStrokeDrawable(
                        0,
                        context.dp(1),
                        context.color(colors.borderColor)
                    )
                )
                factorTextView.setTextColor(context.color(colors.factorColor))
                moneyTextView.setTextColor(context.color(colors.moneyColor))
            }
        }

    /**
     * The initial true is never applied to the view, and visibility only changes once this
     * property is assigned.
     */
    var rectangleVisible = true
        set(value) {
            field = value
            rectangleView.visibility = if (rectangleVisible) VISIBLE else GONE
        }
}
