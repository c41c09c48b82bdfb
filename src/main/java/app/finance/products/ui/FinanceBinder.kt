package app.finance.products.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.finance.mapping.PaymentCardMapper.dispatchUpdates
import app.finance.products.ui.items.LinkDetails
import app.finance.products.ui.items.PaymentCardItem
import app.finance.products.ui.items.TextItem
import app.ui.adapter.CardAdapter
import app.ui.adapter.CardViewHolder
import app.ui.adapter.DetailedCardAdapter
import app.ui.cards2.CardsView
import ru.teltarel.android.beta.R

/** The product row models under the names the card adapters give them. */
typealias LinkDetails = app.finance.products.ui.items.LinkDetails

/** The savings accounts' rows are drawn as the deposits' are. */
typealias SavingsBinder = DepositAdapter

/**
 * Binds accounts and credits with the cards issued to them: the amount and state over the cards, of which only the
 * first two are shown until "all cards" is pressed. [hideRightIcon] drops the row's chevron.
 */
class FinanceBinder(adapter: BinderAdapter, private val hideRightIcon: Boolean) : DataBinder<CardViewHolder>(adapter) {

    var items: List<LinkDetails> = emptyList()
        private set

    /** A press on the row. */
    var onItemClick: ((LinkDetails) -> Unit)? = null
    /** A press on one of the row's cards. */
    var onItemClickFinance: ((PaymentCardItem) -> Unit)? = null
    /** A press on the info button of one of the row's cards. */
    var onInfoClick: ((PaymentCardItem) -> Unit)? = null
    /** A long press on the row. */
    var onItemLongClick: ((LinkDetails) -> Unit)? = null

    /** A press on one of the row's cards, as a product page names it. */
    var onLinkClick
        get() = onItemClickFinance
        set(value) { onItemClickFinance = value }

    val onProductPick get() = onItemClick
    val onTransactionClick get() = onItemClickFinance
    val onPaymentClick get() = onInfoClick

    override fun createViewHolder(parent: ViewGroup): CardViewHolder {
        val context = parent.context
        val cards = CardsView(context)
        val allCards = TextView(context).apply { setText(R.string.products_all_cards) }
        val chevron = ImageView(context).apply { setImageResource(R.drawable.ic_vector) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(LinearLayout(context).apply {
                addView(cards, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(chevron)
            })
            addView(allCards)
        }
        val holder = CardViewHolder(row, cards, allCards, chevron)
        row.setOnClickListener(CardClickListener(ProductPickHandler(holder, this)))
        row.setOnLongClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemLongClick?.invoke(items[adapter.toBinderPosition(position)])
            position != RecyclerView.NO_POSITION
        }
        cards.onCardClick = TransactionClickHandler(holder, this)
        cards.onInfoClick = PaymentClickHandler(holder, this)
        allCards.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                cards.adapter = CardAdapter(holder, items[adapter.toBinderPosition(position)])
                allCards.visibility = android.view.View.GONE
            }
        }
        return holder
    }

    override fun bindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.cards.topText = item.money
        holder.cards.middle = item.statusText?.text
        holder.cards.bottomText = listOfNotNull(
            item.spareText, item.spareFirstText, item.spareSecondText, item.spareThirdText, item.spareFourthText
        ).joinToString(" ", transform = TextItem::text).ifEmpty { null }
        holder.cards.adapter = if (item.isExpanded) CardAdapter(holder, item) else DetailedCardAdapter(holder, item)
        holder.allCards.visibility = if (item.hasMoreItems && !item.isExpanded) android.view.View.VISIBLE else android.view.View.GONE
        holder.chevron.visibility = if (hideRightIcon) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun setItems(items: List<LinkDetails>) {
        val diff = calculateDiff(app.common.diff.diff(this.items, items))
        this.items = items
        diff.dispatchUpdates(this)
    }

    override fun getItemCount(): Int = items.size
}
