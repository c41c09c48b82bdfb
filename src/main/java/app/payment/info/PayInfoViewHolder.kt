/*
 * Builds the view for a payment row: a full-width vertical layout with a button that shows a
 * right-chevron icon, followed by a centered secondary caption. The factory creates both children
 * in Anko builder lambdas. It returns the root along with the button and caption views, so a
 * binder can set the title, the text and the click listener directly.
 */
package app.payment.info

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import viewutil.drawable
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import viewutil.colorFromAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import kotlin.properties.Delegates

class PayInfoViewHolder(
    view: View,
    val payButton: ButtonView,
    val payInfo: TextView
) : RecyclerView.ViewHolder(view) {

    companion object {

        fun create(context: Context): PayInfoViewHolder {
            // Delegates.notNull makes a read before assignment throw. The builder runs
            // synchronously, so all three values are set by the time the holder is returned.
            var view: LinearLayout by Delegates.notNull()
            var payButton: ButtonView by Delegates.notNull()
            var payInfo: TextView by Delegates.notNull()
            view = context.verticalLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                // Theme 0 keeps the parent context unwrapped. The button sits 29dp below the top
                // of the row with 16dp side margins.
                payButton = ankoView({ ButtonView(it) }, theme = 0) {
                    iconDrawable = drawable(R.drawable.ic_chevron_right_24)
                    design = ButtonDesign2()
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        topMargin = dip(29)
                        horizontalMargin = dip(16)
                    }
                }
                // The caption uses the Caption1 style, the secondary text color and 1dp of extra
                // line spacing. It sits 10dp under the button with 28dp below it, which closes the
                // row.
                payInfo = ankoView(
                    { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                    theme = R.style.Rbmk_Caption1
                ) {
                    textColor = this.context.colorFromAttr(R.attr.textColorSecondary)
                    setLineSpacing(dip(1).toFloat(), 1f)
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        topMargin = dip(10)
                        horizontalMargin = dip(16)
                        bottomMargin = dip(28)
                    }
                }
            }
            return PayInfoViewHolder(view, payButton, payInfo)
        }

    }

}
