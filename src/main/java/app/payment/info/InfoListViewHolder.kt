/*
 * Builds the view for one entry of an information list: a full-width vertical layout holding a
 * captioned header component whose body is a text view. The factory creates these views inside
 * Anko builder lambdas. It returns the root together with the header component and its text view,
 * so a binder can set both header and text without searching the view tree.
 */
package app.payment.info

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.typography.PrimaryCaptionStyle
import viewutil.colorFromAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import kotlin.properties.Delegates

class InfoListViewHolder(
    view: View,
    val componentWithHeader: ComponentWithHeaderView<TextView>,
    val textView: TextView
) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * The notNull delegates throw if read before they are assigned. The builder lambdas run
         * synchronously, so all three are set before the constructor call.
         */
        fun create(context: Context): InfoListViewHolder {
            var view: LinearLayout by Delegates.notNull()
            var componentWithHeader: ComponentWithHeaderView<TextView> by Delegates.notNull()
            var text: TextView by Delegates.notNull()
            view = context.verticalLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                // Theme 0 keeps the parent context without a theme wrapper. The margins leave 4dp
                // above, 19dp below and 16dp on each side.
                componentWithHeader = ankoView({ ComponentWithHeaderView<TextView>(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(19)
                        topMargin = dip(4)
                        horizontalMargin = dip(16)
                    }
                    design = PrimaryCaptionStyle()
                    component = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        theme = R.style.Rbmk_TextRegular
                    ) {
                        // Adds 5dp of extra space between lines with a multiplier of 1, so each
                        // line grows by a fixed amount rather than a proportion.
                        setLineSpacing(dip(5).toFloat(), 1f)
                        gravity = Gravity.TOP
                        textColor = this.context.colorFromAttr(R.attr.textColorPrimary)
                    }
                }
                text = componentWithHeader.component
            }
            return InfoListViewHolder(view, componentWithHeader, text)
        }

    }

}
