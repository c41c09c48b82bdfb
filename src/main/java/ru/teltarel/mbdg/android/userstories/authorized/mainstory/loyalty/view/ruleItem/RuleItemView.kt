/*
 * Shows one loyalty rule row with a factor, an amount of money and a bonus, plus an optional
 * rectangle. The text and visibility properties write straight to their child views. The selected
 * state of the factor and money views is toggled by setActive and picks their colors from state
 * lists, which are built once the layout has inflated.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core.extensions.colorDrawable
import core.extensions.lazyValue
import core.extensions.resolveThemeColor

import ru.teltarel.android.beta.R

class RuleItemView : ConstraintLayout {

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

    var bonus: CharSequence? = null
        set(value) {
            field = value
            bonusTextView.text = value
        }

    val factorTextView: TextView by lazyValue { findViewById<TextView>(R.id.factorTextView) }
    val moneyTextView: TextView by lazyValue { findViewById<TextView>(R.id.moneyTextView) }
    val bonusTextView: TextView by lazyValue { findViewById<TextView>(R.id.bonusTextView) }

    val rectangleView: View by lazyValue { findViewById<View>(R.id.rectangleView) }

    /**
     * The true default is not pushed to the view until this is assigned, so before that the
     * rectangle keeps the visibility given by the layout.
     */
    var rectangleVisible: Boolean = true
        set(value) {
            field = value
            rectangleView.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val background = StateListDrawable()
        with(background) {
            // A state list uses the first entry that matches, so the selected accent color must
            // come before the wildcard, which matches every state and supplies the grey.
            addState(intArrayOf(android.R.attr.state_selected), context.resolveThemeColor(R.attr.backgroundColorAccent).colorDrawable)
            addState(StateSet.WILD_CARD, context.resolveThemeColor(R.attr.backgroundColorВrightGrey).colorDrawable)
        }
        factorTextView.background = background
        // A negated attribute matches when that state is absent, so the second entry covers every
        // unselected case.
        val colorStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        val colorsTexts = intArrayOf(context.resolveThemeColor(R.attr.textColorWhite), context.resolveThemeColor(R.attr.textColorPrimary))
        val colorsMoneys = intArrayOf(context.resolveThemeColor(R.attr.textColorPrimary), context.resolveThemeColor(R.attr.textColorSecondary))
        factorTextView.setTextColor(ColorStateList(colorStates, colorsTexts))
        moneyTextView.setTextColor(ColorStateList(colorStates, colorsMoneys))
    }

    /**
     * Only the factor and money views change here; the bonus text keeps its color.
     */
    fun setActive(isActive: Boolean) {
        factorTextView.isSelected = isActive
        moneyTextView.isSelected = isActive
    }

}
