/*
 * Supplies an action slider with one button per currency, titled with the currency's name and
 * showing its symbol drawable tinted with the theme accent colour.
 */
package app.currency.ui

import android.content.Context
import app.cards.mapping.DrawableUtils.tint
import viewutil.drawable
import app.currency.model.Currency
import viewutil.themeColor
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ui.actionslider.ActionSliderDataSource

class CurrencyButtonAdapter(
    private val currencies: List<Currency>,
    private val context: Context
) : ActionSliderDataSource {

    override fun count(): Int = currencies.size

    override fun bindButton(actionButton: ActionButton, position: Int) {
        val currency = currencies[position]
        actionButton.setTitle(currency.name)
        // A currency with no symbol yields a null icon, which is still passed to the button rather
        // than skipped.
        val icon = currency.symbol?.let {
            context.drawable(it).also { drawable ->
                tint(drawable, context.themeColor(R.attr.uiColorAccent))
            }
        }
        actionButton.setIconDrawable(icon)
    }

    override val isSelectable = true
}
