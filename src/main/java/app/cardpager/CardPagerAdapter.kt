/*
 * Adapts a pluggable item provider to RecyclerView by passing creation, binding and counting to
 * innerAdapter; cardItem is handed over only when a holder is created.
 */
package app.cardpager

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.cardselector.model.CardItemModel

class CardPagerAdapter<VH : RecyclerView.ViewHolder>() : RecyclerView.Adapter<VH>() {

    var innerAdapter: CardPagerItemProvider<VH>? = null
    var cardItem: CardItemModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Throws if innerAdapter is unset, but getItemCount is then 0, so no holder is requested.
        return innerAdapter?.createViewHolder(parent.context, cardItem)!!
    }

    override fun getItemCount(): Int {
        return innerAdapter?.count() ?: 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        innerAdapter?.bindViewHolder(holder, position)
    }
}
