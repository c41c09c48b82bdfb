/*
 * Supplies pages to CardPagerAdapter: count sets the page total, and holders are built, then bound
 * by position.
 */
package app.cardpager

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import app.cardselector.model.CardItemModel

interface CardPagerItemProvider<VH : RecyclerView.ViewHolder> {
    fun createViewHolder(context: Context, cardItem: CardItemModel?): VH
    fun bindViewHolder(holder: VH, position: Int)
    fun count(): Int
}
