/*
 * Supplies cards to a cards view as CardAdapter does, but reads filteredItems when it is non-null
 * and the full items list otherwise. count and bindCard apply the same rule, so positions index
 * the same list. Each bound item gets the primary or white color set. It gets a small card design
 * only when a style exists for its card id. Its drawables are resolved through the holder's view.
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

class DetailedCardAdapter(val viewHolder: CardViewHolder, val state: LinkDetails) : CardsDataSource {
    override fun count(): Int {
        // A non-null but empty filteredItems gives 0 and does not fall back to items; for example,
        // 2 filtered items out of 5 give 2.
        return state.filteredItems?.size ?: state.items.size
    }

    override fun bindCard(infoView: MelroToView, position: Int) {
        // The position indexes filteredItems when it is non-null, otherwise state.items.
        val data = (state.filteredItems ?: state.items)[position]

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
