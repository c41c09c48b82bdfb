/*
 * Shows one row with a single card preview and its title, taken from an ActionTextModel.
 * createViewHolder finds the card and title views once. bindViewHolder sets the title text, maps
 * the action type to a card style, and from that style sets the card's design and payment-system
 * drawable. getItemCount shows the row only while model is set.
 */
package app.history.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carddesign.toCardStyle
import app.carddesign.toDesign
import app.carddesign.toPaymentsDrawable
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.chronology.details.model.ActionTextModel
import ui.palette.control.NavigationControlColors
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

internal class CardItemDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * A plain var; while it is null, getItemCount returns 0 and no row is shown.
     */
    var model: ActionTextModel? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_card_layout, parent, false)
        val sourceCard = view.findViewById<TellaRelView>(R.id.sourceCardId)
        val sourceTitle = view.findViewById<TextView>(R.id.sourceTitleId)
        return SingleCardViewHolder(view, sourceCard, sourceTitle)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleCardViewHolder).apply {
            model?.run {
                title.text = text
                // The type is null when the action is missing, and toCardStyle is then called on a
                // null receiver.
                val type = action?.type.toCardStyle()
                // A null style, or a null result from toDesign, falls back to a default
                // NavigationControlColors design.
                card.design = type?.toDesign(true) ?: NavigationControlColors()
                // The style and the payment system may each be null and are passed on as they are.
                card.paymentsDrawable = toPaymentsDrawable(view.context, type, action?.paymentSystem, true)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (model == null) 0 else 1
    }

}
