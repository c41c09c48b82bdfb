package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cardpager.CardPagerItemProvider
import app.cardselector.model.CardItemModel
import app.payment.model.CardPresentationModel

/** The travel program's cards in the pager: each page names its card and number. */
class TravelCardsAdapter(private val cards: List<CardPresentationModel>) : CardPagerItemProvider<RecyclerView.ViewHolder> {

    override fun createViewHolder(context: Context, cardItem: CardItemModel?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${cards[position].name} ${cards[position].cardNumber}"
    }

    override fun count() = cards.size
}
