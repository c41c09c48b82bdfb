/*
 * Shows a titled row of currency buttons as a single list item that exists only while isVisible is
 * true. Callers set currencies, selectedCode and onCurrencySelected. The view holder is built with
 * a click handler, and each bind gives the slider a fresh CurrencyButtonAdapter over the current
 * list and positions it at the selected code. A tap is mapped back to the currency at that
 * position and reported through the callback.
 */
package app.currency.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.IndexedNotifyingDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.currency.model.Currency
import app.resources.LayoutIds
import org.jetbrains.anko.dip
import viewutil.themeColor
import app.ui.util.assertMainThread
import viewutil.inflate
import button.style.LightButtonStyle
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView

class CurrencySection(adapter: BinderAdapter, private val title: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onCurrencySelected: ((currency: Currency) -> Unit)? = null
    /**
     * Matched against each currency's code on bind, so null or a code missing from the list gives
     * index -1.
     */
    var selectedCode: String? = null

    var currencies: List<Currency> = emptyList()
        set(value) {
            assertMainThread()
            // Equal lists are ignored, so reassigning the same content does not trigger a rebind.
            if (field != value) {
                field = value
                notifyDataChanged()
            }
        }
    var isVisible: Boolean by IndexedNotifyingDelegate(false)

    /**
     * The whole section is either one row or nothing.
     */
    override fun getItemCount() = if (isVisible) 1 else 0

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        lateinit var titleView: TextView
        lateinit var sliderView: ActionSliderView
        val view: LinearLayout = parent.context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_CaptionCaps1) {
                textColor = context.themeColor(R.attr.textColorPrimary)
                isAllCaps = true
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(11)
                horizontalMargin = dip(16)
            }
            // the slider is inflated from its layout resource
            sliderView = ankoView({ it.inflate(LayoutIds.action_slider_view) as ActionSliderView }, theme = 0) {
                design = LightButtonStyle()
                mode = ActionSliderView.SliderMode.SQUARE
                itemMargin = dip(8)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(4)
            }
        }
        return CurrencyViewHolder(view, titleView, sliderView).also { holder ->
            holder.slider.setOnClick { position: Int ->
                onCurrencySelected?.invoke(currencies[position])
            }
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as CurrencyViewHolder
        viewHolder.title.text = title
        // Building a new adapter on every bind makes the slider reflect the latest currencies
        // list.
        viewHolder.slider.innerAdapter = CurrencyButtonAdapter(currencies, viewHolder.view.context)
        // For example, codes [USD, EUR] with selectedCode EUR pass 1, and a code not in the list
        // passes -1.
        viewHolder.slider.setInnerGap(currencies.map { it.code }.indexOf(selectedCode))
    }
}
