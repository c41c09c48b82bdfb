/*
 * Reacts to each new card list by building a card selector holder and placing its container in a
 * bottom sheet dialog. The dialog's height limit comes from the display height and the screen
 * header height. Choosing a card is handed to CardSelectedLambda, which shares the dialog with
 * this observer.
 */
package vendor.payment.step.presentation

import android.content.Context
import androidx.lifecycle.Observer
import app.config.StringResources
import app.ui.dialog.createBottomSheetDialog
import app.ui.holder.createCardSelectorHolder
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen
import ui.cards.adapter.CardSelectorAdapter
import app.payment.model.CardPresentationList

class CardPickerObserver(val screen: VendorPaymentStepScreen) : Observer<CardPresentationList> {
    override fun onChanged(cardList: CardPresentationList) {
    val context: Context = screen.holder.view.context
    val holder = createCardSelectorHolder(context)
    holder.headerText.setText((screen.getStringResources() as StringResources).cardTitle)
    val adapter = CardSelectorAdapter()
    val recyclerView = holder.recyclerView
    recyclerView.setAdapter(adapter)
    val heightPixels = screen.displayMetrics.heightPixels
    val dialogHeight = screen.holder.header.getHeight()
    val container = holder.container
    // The height limit is computed by ViewUtils.lengthPlusOffset from the screen, the fixed
    // argument 8, the header height and the display height in pixels; the same call appears in
    // ListPickerObserver.
    val maxHeight = ViewUtils.lengthPlusOffset(screen, "requireActivity()", 8, dialogHeight, heightPixels)
    val context2: Context = screen.holder.view.context
    val dialog = createBottomSheetDialog(context2, container, maxHeight)
    adapter.setCards(cardList.cards)
    // The callback keeps a reference to the dialog so that it can dismiss it before passing the
    // card to the presenter.
    adapter.onCardSelected = CardSelectedLambda(this, dialog)
    // The list is flagged as selected only after the adapter has its cards and its callback.
    cardList.isSelected = true
}
}
