/*
 * Supplies cards from LinkDetails.items to a cards view: count reports the list size, and bindCard
 * styles the view for one item. Primary items get the primary color set and all others the white
 * one. The small card design is set only when getCardStyle finds a style for the card id and is
 * cleared to null otherwise. Drawables and the navigation tint are resolved through the holder's
 * view and its context.
 */
package app.ui.adapter

import app.melroto.colors.PrimaryColorSet
import app.melroto.colors.WhiteColorSet
import app.cards.mapping.getCardStyle
import app.cards.mapping.getInfoDrawable
import app.cards.mapping.getPayDrawable
import app.cards.mapping.getPaymentsDrawable
import app.cards.mapping.getSmallCardDesign
import app.finance.products.ui.LinkDetails
import app.ui.cards2.CardsDataSource
import app.bank.mobile.core.util.getDrawable
import viewutil.tint
import app.util.theme.getColorFromAttr
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

class CardAdapter(val viewHolder: CardViewHolder, val state: LinkDetails) : CardsDataSource {
    override fun count(): Int {
        return state.items.size
    }

    override fun bindCard(infoView: MelroToView, position: Int) {
        // position must be in 0 until count(), or the list lookup throws.
        val data = state.items[position]

        infoView.design = if (data.isPrimary) PrimaryColorSet() else WhiteColorSet()
        val cardStyle = getCardStyle(data.cardId)
        infoView.smallCardDesign = cardStyle?.let { getSmallCardDesign(it, true) }
        infoView.leftDrawable = viewHolder.view.getDrawable(R.drawable.ic_corner_down_right)
        infoView.rightDrawable = viewHolder.view.getDrawable(R.drawable.ic_vector)?.also {
            it.tint(viewHolder.view.context.getColorFromAttr(R.attr.uiOnWhiteNavigation))
        }
        infoView.infoDrawable = getInfoDrawable(viewHolder.view.context, data.cardId, true)
        infoView.payDrawable = getPayDrawable(viewHolder.view.context)
        infoView.paymentsDrawable = getPaymentsDrawable(viewHolder.view.context, data.cardId, true)

        infoView.number = data.number
        infoView.title = data.title
    }
}
