package app.mobile.banking.core.stories.authorized.main.finance.card.presentation.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.GooglePayAction
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen
import app.mobile.client.core.modules.products.cards.details.status.model.entity.CardLines

/** A press on the card block's Google Pay button: the bank's offer (the page's ADD_TO_WALLET action) opens the Google Pay sheet. */
class CardBinderListener(private val screen: CardInfoScreen) : () -> Unit {
    override fun invoke() = if (screen.model.googlePayState.value?.action is GooglePayAction.Prompt) screen.actionDispatcher.dispatch(OperationId.ADD_TO_WALLET, screen)
        else screen.model.addCardToGooglePay(screen.cardId)
}

/**
 * The card block: the card's lines on its picture (grey while [blocked]) and, when the Google Pay
 * check offers it, the button that adds the card to Google Pay.
 */
class CardBinder(adapter: BinderAdapter) : DataBinder<CardBinder.Holder>(adapter) {

    class Holder(view: LinearLayout, val lines: List<TextView>, val googlePay: Button) : RecyclerView.ViewHolder(view)

    var blocked = false

    private var card: CardLines? = null
    private var item: GooglePayAction? = null
    private var listener: (() -> Unit)? = null

    fun setListener(listener: CardBinderListener) {
        this.listener = listener
    }

    fun setCard(card: CardLines?) {
        this.card = card
        notifyDataChanged()
    }

    fun setItem(item: GooglePayAction?) {
        this.item = item
    }

    override fun getItemCount() = if (card == null) 0 else 1

    override fun createViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        val lines = List(4) { TextView(context).apply { setTextColor(Color.WHITE) } }
        val googlePay = Button(context).apply { text = "Google Pay" }
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            lines.forEach(::addView)
            addView(googlePay)
        }
        googlePay.setOnClickListener { listener?.invoke() }
        return Holder(view, lines, googlePay)
    }

    override fun bindViewHolder(holder: Holder, position: Int) {
        holder.itemView.setBackgroundColor(if (blocked) Color.GRAY else Color.rgb(0x1E, 0x3A, 0x8A))
        val texts = card?.let { listOf(it.title, it.subtitle, it.description, it.footnote) }.orEmpty()
        holder.lines.forEachIndexed { index, view ->
            val text = texts.getOrNull(index)?.text
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        holder.googlePay.visibility = if (item == null) View.GONE else View.VISIBLE
    }
}
