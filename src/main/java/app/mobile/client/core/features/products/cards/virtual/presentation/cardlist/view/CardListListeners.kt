package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view

import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.config.products.cards.virtualcard.order.ui.form.CardSelection
import app.config.products.cards.virtualcard.order.ui.form.CardState
import app.config.products.cards.virtualcard.order.ui.form.CardsListState
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenEvent
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenEventKind
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenState
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.list.view.VccListCardsScreen
import viewutil.dpToPx

/** Runs [action] on a tap. */
class ViewClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action()
}

/** Orders the card the user has paged to. */
class OrderCardAction(private val screen: VccListCardsScreen) : () -> Unit {
    override fun invoke() = screen.model.orderVirtualCard()
}

/** Opens the card's conditions, a document of the bank's site. */
class ShowConditionsAction(private val screen: VccListCardsScreen) : () -> Unit {
    override fun invoke() = screen.model.openUrl(screen.requireContext(), screen.infoDocUrl)
}

/** The "detailed conditions" line: the conditions' document. */
typealias ViewDetailsAction = ShowConditionsAction

/** Leaves the list. */
class BackButtonListener(private val screen: VccListCardsScreen, private val view: View) : () -> Unit {
    override fun invoke() {
        view.findNavController().popBackStack()
    }
}

/** The error's footer: leaves the list. */
class FooterListener(private val screen: VccListCardsScreen) : () -> Unit {
    override fun invoke() {
        screen.requireView().findNavController().popBackStack()
    }
}

/** The error's button: loads the cards again. */
class ActionButtonListener(private val screen: VccListCardsScreen) : () -> Unit {
    override fun invoke() = screen.model.reload()
}

/** The card paged to becomes the one to order. */
class PageChangeListener(private val screen: VccListCardsScreen) : (Int) -> Unit {
    override fun invoke(position: Int) = screen.model.selectCard(position)
}

/** A gap below each row of the list. */
class CardsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.context.dpToPx(8)
    }
}

/** Shows each state of the presenter's list. */
class StateObserver(private val screen: VccListCardsScreen) : Observer<CardsListState> {
    override fun onChanged(state: CardsListState) = screen.renderState(ScreenState.of(state))
}

/** The order button works once a card is chosen. */
class CardStateObserver(private val screen: VccListCardsScreen) : Observer<CardState> {
    override fun onChanged(state: CardState) {
        screen.view?.findViewById<View>(R.id.orderDigitalCardId)?.isEnabled = state.items is CardSelection.Selected
    }
}

/** Shows a message of the list. */
class EventRunnable(private val screen: VccListCardsScreen, private val event: ScreenEvent) : Runnable {
    override fun run() {
        val kind = event.kind
        if (kind is ScreenEventKind.ShowMessage) Toast.makeText(screen.requireContext(), kind.message, Toast.LENGTH_SHORT).show()
    }
}
