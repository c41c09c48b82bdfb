package app.mobile.client.main.stories.authorized.home.loyalty.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cardpager.CardPagerItemProvider
import app.cardselector.model.CardItemModel
import app.data.filter.CardRepository
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** The program's cards in the pager: each page names its stored card and number. */
class CardsAdapter(private val cards: List<CardLoyaltyModel>, private val store: CardRepository) : CardPagerItemProvider<RecyclerView.ViewHolder> {

    override fun createViewHolder(context: Context, cardItem: CardItemModel?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = store.findCard(cards[position].cardId)?.let { "${it.name} ${it.cardNumber}" }.orEmpty()
    }

    override fun count() = cards.size
}
