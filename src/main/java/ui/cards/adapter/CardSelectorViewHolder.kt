/*
 * Holds one card view plus the tap callback that CardSelectorAdapter's bind step invokes with the
 * clicked card.
 */
package ui.cards.adapter

import androidx.recyclerview.widget.RecyclerView
import app.payment.model.CardPresentationModel
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

internal class CardSelectorViewHolder(
    internal val cardView: CardSelectorView,
    internal val onCardSelected: ((CardPresentationModel) -> Unit)?
) : RecyclerView.ViewHolder(cardView)
