/*
 * Shows payment cards in a RecyclerView, one inflated card_selector_view per card, and reports
 * taps through onCardSelected. Assigning cards rebinds the whole list. onCreateViewHolder sizes
 * each card view and gives its holder a lambda that forwards to the adapter's callback.
 * onBindViewHolder fills text, drawables and the check icon from the model and wires the click to
 * that holder lambda.
 */
package ui.cards.adapter

import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import viewutil.getDrawableCompat
import app.payment.mapping.bindStyle
import app.banking.client.core.stories.common.android.view.extensions.cardPayDrawable as defaultPayDrawable
import app.payment.mapping.formatCardNumber
import viewutil.inflate
import app.payment.mapping.paymentsDrawable
import app.payment.model.CardPresentationModel
import org.jetbrains.anko.AnkoContextImpl as ContextViewManager
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

internal class CardSelectorAdapter : RecyclerView.Adapter<CardSelectorViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, so all visible rows are
     * rebound.
     */
    var cards: List<CardPresentationModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onCardSelected: ((CardPresentationModel) -> Unit)? = null

    override fun getItemCount(): Int =
        cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardSelectorViewHolder {
        val cardSelectorView: CardSelectorView = parent.context.inflate(R.layout.card_selector_view)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // dip turns density-independent units into pixels, e.g. 16 becomes 32 px at density 2.0;
        // the row gets 16 on the left and 5 on the right.
        params.leftMargin = cardSelectorView.context.dip(16)
        params.rightMargin = cardSelectorView.context.dip(5)
        cardSelectorView.layoutParams = params

        cardSelectorView.bottomText = null

        // Передача view менеджеру контекста родителя
        val manager: ViewManager = ContextViewManager(parent.context, parent.context, false)
        if (manager is ViewGroup) {
            manager.addView(cardSelectorView)
        } else {
            manager.addView(cardSelectorView, null)
        }
        // The lambda reads onCardSelected only when invoked, so a callback assigned after holders
        // exist still gets taps.
        return CardSelectorViewHolder(cardSelectorView) { onCardSelected?.invoke(it) }
    }

    override fun onBindViewHolder(holder: CardSelectorViewHolder, position: Int) {
        val item = cards[position]
        holder.cardView.apply {
            topText = item.balanceWithCurrency
            middleText = item.name?.toString()
            number = item.cardNumber.formatCardNumber()

            val context = context
            paymentsDrawable = context.paymentsDrawable(item.style, item.paymentSystem, true)
            payDrawable = context.defaultPayDrawable()

            // isBlocked is passed as true for every card; ellipsizing follows the selection flag.
            bindStyle(item.style, isBlocked = true, isNeedEllipsize = item.isSelected)

            if (item.isSelected) {
                rightIcon = context.getDrawableCompat(R.drawable.ic_check)
            } else {
                rightIcon = null
            }

            // The listener is set again on each bind so it captures the item now at this position.
            setOnClickListener {
                holder.onCardSelected?.invoke(item)
            }
        }
    }
}
