package app.source.model

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.common.view.ViewUtils
import ru.teltarel.android.beta.R

/**
 * Stacks two text views vertically. The first child is `top` and the second is `bottom`, both
 * created once here.
 */
open class TwoLineView(context: Context) : LinearLayout(context) {

    var top: TextView

    var bottom: TextView

    init {
        orientation = LinearLayout.VERTICAL

        top = AppCompatTextView(context, null, android.R.attr.textViewStyle)
            .also { addView(it) }

        bottom = AppCompatTextView(context, null, android.R.attr.textViewStyle)
            .also { addView(it) }
    }

    /**
     * Each line gets its appearance first and its colour second, so the explicit colour overrides
     * any colour the appearance style carries.
     */
    fun applyStyle(style: TextStyle) {
        when (style) {
            app.source.model.TextStyle.FinanceStat -> {
                ViewUtils.setTextAppearance(top, R.style.Rbmk_Caption1)
                top.setTextColor(ViewUtils.resolveColor(context, R.attr.colorActionPrimaryVariant))

                ViewUtils.setTextAppearance(bottom, R.style.Rbmk_Title5)
                bottom.setTextColor(ViewUtils.resolveColor(context, R.attr.colorActionPrimaryVariant))
            }

            app.source.model.TextStyle.ScoreDetail -> {
                ViewUtils.setTextAppearance(top, R.style.Rbmk_Caption1)
                top.setTextColor(ViewUtils.resolveColor(context, R.attr.colorNavigationPrimary))

                ViewUtils.setTextAppearance(bottom, R.style.Rbmk_Headline)
                bottom.setTextColor(ViewUtils.resolveColor(context, R.attr.colorNavigationPrimaryVariant))
            }

            app.source.model.TextStyle.AccountCard -> {
                ViewUtils.setTextAppearance(top, R.style.Rbmk_Title3)
                top.setTextColor(ViewUtils.resolveColor(context, R.attr.colorNavigationPrimaryVariant))

                ViewUtils.setTextAppearance(bottom, R.style.Rbmk_TextRegular)
                bottom.setTextColor(ViewUtils.resolveColor(context, R.attr.colorNavigationPrimary))
            }
        }
    }

    /**
     * The parameters shadow the properties, hence `this`. A null clears that line's text, but the
     * view keeps its place in the layout.
     */
    fun setTexts(top: String?, bottom: String?) {
        this.top.text = top
        this.bottom.text = bottom
    }

}
