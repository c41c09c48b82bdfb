/*
 * Shows one row that pairs a source card and a target card with their titles, taken from an
 * InstrumentTypesModel. bindViewHolder copies both titles. For each side that is an
 * ActionTextModel, it derives a card style from the action type and passes that style to
 * systemStyle and paymentSystemIcon to set the card's design and icon. getItemCount shows the row
 * only while model is set.
 */
package app.history.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carddesign.toCardStyle
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.chronology.details.model.ActionTextModel
import app.chronology.details.model.InstrumentTypesModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

internal class CardsItemDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * A plain var; while it is null, getItemCount returns 0 and no row is shown.
     */
    var model: InstrumentTypesModel? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_cards_layout, parent, false)
        val sourceCard = view.findViewById<TellaRelView>(R.id.sourceCardId)
        val targetCard = view.findViewById<TellaRelView>(R.id.targetCardId)
        val sourceTitle = view.findViewById<TextView>(R.id.sourceTitleId)
        val targetTitle = view.findViewById<TextView>(R.id.targetTitleId)
        return CardsViewHolder(view, sourceCard, targetCard, sourceTitle, targetTitle)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardsViewHolder).apply {
            model?.run {
                sourceTitle.text = source?.text
                targetTitle.text = target?.text
                // When a side is not an ActionTextModel, the safe cast gives null, so toCardStyle
                // is called on a null receiver for that side.
                val sourceType = (source as? ActionTextModel)?.action?.type.toCardStyle()
                val targetType = (target as? ActionTextModel)?.action?.type.toCardStyle()
                // systemStyle receives the style derived above, which may be null.
                sourceCard.design = systemStyle(sourceType)
                sourceCard.paymentsDrawable =
                    paymentSystemIcon(view.context, sourceType, source as? ActionTextModel)
                targetCard.design = systemStyle(targetType)
                targetCard.paymentsDrawable =
                    paymentSystemIcon(view.context, targetType, target as? ActionTextModel)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (model == null) 0 else 1
    }

}
