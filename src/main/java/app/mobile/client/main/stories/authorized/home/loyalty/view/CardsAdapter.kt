package app.mobile.client.main.stories.authorized.home.loyalty.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cardpager.CardPagerItemProvider
import app.cardselector.model.CardItemModel
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** The program's cards in the pager: each page names its card. */
class CardsAdapter(private val cards: List<CardLoyaltyModel>) : CardPagerItemProvider<RecyclerView.ViewHolder> {

    override fun createViewHolder(context: Context, cardItem: CardItemModel?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = cards[position].cardId
    }

    override fun count() = cards.size
}
