/*
 * Shows one row with the source and target titles of an account transfer, taken from an
 * InstrumentTypesModel. createViewHolder inflates the row and puts one tinted account icon on the
 * left of both titles. bindViewHolder copies the two texts from details. getItemCount shows the
 * row only while details is set.
 */
package app.history.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewutil.tint as applyColor
import app.cards.mapping.getIconResource
import viewutil.setLeftDrawableIntrinsic
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.chronology.details.model.InstrumentTypesModel
import ru.teltarel.android.beta.R
import viewutil.themeColor as getColorFromAttr

internal class AccountItemDelegate(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * A plain var with no setter logic; null makes getItemCount return 0, which hides the row.
     */
    var details: InstrumentTypesModel? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_accounts_layout, parent, false)
        // This single drawable is tinted once and then set on both titles.
        val icon = view.context.getIconResource(R.drawable.ic_account)
        icon.applyColor(view.context.getColorFromAttr(R.attr.uiColorFill))
        val sourceTitle = view.findViewById<TextView>(R.id.sourceTitleId)
        val targetTitle = view.findViewById<TextView>(R.id.targetTitleId)
        return AccountViewHolder(view, sourceTitle, targetTitle).also {
            it.source.setLeftDrawableIntrinsic(icon)
            it.target.setLeftDrawableIntrinsic(icon)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountViewHolder).apply {
            details?.run {
                // this@apply is needed because inside run the names source and target refer to the
                // model's fields, not the holder's TextViews; a null side sets null text.
                this@apply.source.text = source?.text
                this@apply.target.text = target?.text
            }
        }
    }

    override fun getItemCount(): Int {
        return if (details == null) 0 else 1
    }

}
