/*
 * Stacks two text views vertically, top over bottom, creating both in init with the platform
 * textViewStyle and adding them as children in that order. Callers fill them through setTexts.
 * applyStyle restyles both at once, picking a text appearance and theme color per line from the
 * TextStyle value. Until applyStyle runs, both lines keep the default text view look.
 */
package app.source.model

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.android.beta.R
import viewutil.resolveColor
import viewutil.setTextStyle

open class TwoLineView(context: Context) : LinearLayout(context) {

    /**
     * Reassigning this field or bottom does not replace the child view already added in init.
     */
    var top: TextView

    var bottom: TextView

    init {
        orientation = LinearLayout.VERTICAL

        top = AppCompatTextView(context, null, android.R.attr.textViewStyle)
            .also { addView(it) }

        bottom = AppCompatTextView(context, null, android.R.attr.textViewStyle)
            .also { addView(it) }
    }

    fun applyStyle(style: TextStyle) {
        when (style) {
            app.source.model.TextStyle.FinanceStat -> {
                top.setTextStyle(R.style.Rbmk_Caption1)
                top.setTextColor(context.resolveColor(R.attr.colorActionPrimaryVariant))

                bottom.setTextStyle(R.style.Rbmk_Title5)
                bottom.setTextColor(context.resolveColor(R.attr.colorActionPrimaryVariant))
            }

            app.source.model.TextStyle.ScoreDetail -> {
                top.setTextStyle(R.style.Rbmk_Caption1)
                top.setTextColor(context.resolveColor(R.attr.colorNavigationPrimary))

                bottom.setTextStyle(R.style.Rbmk_Headline)
                bottom.setTextColor(context.resolveColor(R.attr.colorNavigationPrimaryVariant))
            }

            app.source.model.TextStyle.AccountCard -> {
                top.setTextStyle(R.style.Rbmk_Title3)
                top.setTextColor(context.resolveColor(R.attr.colorNavigationPrimaryVariant))

                bottom.setTextStyle(R.style.Rbmk_TextRegular)
                bottom.setTextColor(context.resolveColor(R.attr.colorNavigationPrimary))
            }
        }
    }

    /**
     * A null argument leaves that line empty; the parameters shadow the fields, which is why the
     * this qualifier is needed.
     */
    fun setTexts(top: String?, bottom: String?) {
        this.top.text = top
        this.bottom.text = bottom
    }

}
