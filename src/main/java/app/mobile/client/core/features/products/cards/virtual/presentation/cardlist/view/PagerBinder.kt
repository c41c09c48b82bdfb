package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.products.cards.virtualcard.order.domain.model.OrderItem
import ru.teltarel.android.beta.R
import viewutil.dpToPx

/** The cards, one page each, in one row; paging tells [onPageChanged] which card is shown. */
class PagerBinder(adapter: BinderAdapter) : DataBinder<PagerBinder.Holder>(adapter) {

    var items: List<OrderItem> = emptyList()
        set(value) {
            field = value
            notifyDataChanged()
        }

    var onPageChanged: (Int) -> Unit = {}

    class Holder(val pager: ViewPager2) : RecyclerView.ViewHolder(pager)

    override fun createViewHolder(parent: ViewGroup): Holder {
        val pager = ViewPager2(parent.context)
        pager.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.context.dpToPx(180))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onPageChanged(position)
        })
        return Holder(pager)
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun bindViewHolder(holder: Holder, position: Int) {
        holder.pager.adapter = CardsAdapter(items)
        onPageChanged(holder.pager.currentItem)
    }

    /** A card's page: its name on the card's colour. */
    private class CardsAdapter(val cards: List<OrderItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                TextViewCompat.setTextAppearance(this, R.style.Rbmk_TextSemibold)
                setBackgroundResource(R.drawable.cards_vcc_card)
            }
        ) {}

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = cards[position].address
        }
    }
}
