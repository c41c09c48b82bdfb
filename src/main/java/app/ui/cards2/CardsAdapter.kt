/*
 * Feeds cards from a CardsDataSource into a RecyclerView. Each holder inflates one MelroToView and
 * wires its two click callbacks to the adapter-level handlers. Binding hands the view and its
 * position to the data source to fill in. Item count and binding both read dataSource when they
 * are called, so replacing it needs a notifyDataSetChanged to refresh what is shown.
 */
package app.ui.cards2

import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import viewutil.inflateLayout
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

/** Адаптер карт. Может возвращать 0 карт */
class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While null, the list reports zero items and binding leaves the card untouched.
     */
    var dataSource: CardsDataSource? = null
    var onCardClick: ((position: Int) -> Unit)? = null
    var onInfoClick: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The cast throws if the layout's root view is not an MelroToView.
        val view = inflateLayout(context, LayoutIds.attachedcardinfoview) as MelroToView
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Вьюшка кладётся в AnkoContext, а не в parent: в список её добавит сам RecyclerView
        val manager: ViewManager = AnkoContextImpl(context, context, false)
        if (manager is ViewGroup) {
            manager.addView(view)
        } else {
            manager.addView(view, null)
        }
        val cardViewHolder = CardViewHolder(view)

        // The position is read at click time rather than captured here, because the holder is
        // recycled across positions. Clicks while the holder has no adapter position, such as
        // after removal, are dropped.
        cardViewHolder.cardView.onCardClick = {
            val position = cardViewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onCardClick?.invoke(position)
        }

        cardViewHolder.cardView.onInfoClick = {
            val position = cardViewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onInfoClick?.invoke(position)
        }

        return cardViewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val cardViewHolder = viewHolder as CardViewHolder
        dataSource?.bindCard(cardViewHolder.cardView, position)
    }

    override fun getItemCount(): Int {
        // A null source gives null here, which maps to 0.
        val count = dataSource?.count()
        return if (count == null) {
            0
        } else {
            count
        }
    }
}
