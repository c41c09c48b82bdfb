package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.config.StringResources
import app.mobile.client.main.stories.common.ui.extensions.views.maskCardNumber
import moneytransfers.selectcard.viewmodel.SelectCardViewModel
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.showCard
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import selectcard.presentation.CardEventHandler
import selectcard.presentation.CardSelection
import selectcard.presentation.CloseHandler
import selectcard.presentation.SelectCardActionHandler
import selectcard.presentation.SelectCardState
import selectcard.presentation.setUp
import viewutil.inflateView

/**
 * The card picker sheet of a card transfer: the user's own cards for the side it is opened for,
 * and, for the side money goes to, the cards of other banks the user saved. The card chosen is
 * handed to the screen that opened the sheet under [SELECTED_CARD]: an own card's id, or the saved
 * card.
 */
class SelectCardSheetScreen : BaseBottomSheet() {

    lateinit var model: SelectCardViewModel
    lateinit var source: StringResources

    private lateinit var list: LinearLayout
    private var opener: NavBackStackEntry? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lateinit var toolBar: NavigationToolBar
        val view = requireContext().verticalLayout {
            toolBar = ankoView({ it.inflateView(R.layout.navigationtoolbar) as NavigationToolBar }, 0) {}
            list = verticalLayout {}
        }
        opener = findNavController().previousBackStackEntry
        setUp()
        toolBar.title = source.chooseCardTitle
        toolBar.setOnBackButtonClickListener { CloseHandler(this)() }
        model.updateCards(true)
        return view
    }

    /** Shows the cards of the state and, once a card is chosen, hands it to the opening screen. */
    fun bindState(state: SelectCardState) {
        list.removeAllViews()
        state.cards.forEach { card ->
            cardView().apply {
                showCard(card)
                setOnClickListener { SelectCardActionHandler(this@SelectCardSheetScreen)(card) }
            }
        }
        // The saved cards of other banks are offered where money goes, not where it is taken from.
        state.templates.takeIf { !state.isSourceReloading }.orEmpty().forEach { card ->
            cardView().apply {
                setTopText(card.name)
                number = card.number?.maskCardNumber()
                setOnClickListener { CardEventHandler(this@SelectCardSheetScreen)(card) }
            }
        }
        if (state.isError) {
            list.addView(TextView(context).apply { text = source.errorMessage })
        }
        if (state.isClosed) {
            when (val chosen = state.reloadedCard) {
                is CardSelection.Selected -> opener?.savedStateHandle?.set(SELECTED_CARD, chosen.card.card.id)
                is CardSelection.Template -> opener?.savedStateHandle?.set(SELECTED_CARD, chosen.card)
                CardSelection.NotSelected -> Unit
            }
        }
    }

    private fun cardView(): CardSelectorView =
        (list.context.inflateView(R.layout.card_selector_view) as CardSelectorView).also {
            list.addView(it, LinearLayout.LayoutParams(matchParent, wrapContent).apply { setMargins(list.dip(16), list.dip(8), list.dip(16), list.dip(8)) })
        }

    companion object {
        /** The key of the chosen card in the opening screen's saved state. */
        const val SELECTED_CARD = "selected_card"
    }
}
