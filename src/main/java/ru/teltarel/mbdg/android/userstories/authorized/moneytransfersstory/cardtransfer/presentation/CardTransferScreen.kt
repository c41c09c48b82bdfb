package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.finance.transfer.TransferSourceCard
import app.config.StringResources
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.initScreen
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.viewmodel.TransferModel
import app.mobile.client.main.stories.common.ui.extensions.views.applyCardDesign
import app.mobile.client.main.stories.common.ui.extensions.views.cardDesign
import app.mobile.client.main.stories.common.ui.extensions.views.maskCardNumber
import app.mobile.client.main.stories.common.ui.extensions.views.paymentIcon
import app.ui.util.formatAmount
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import viewutil.inflateView

/**
 * The card-to-card transfer's form: the own card paid from, the recipient's card number and the
 * amount; the bank creates the payment and its confirmation opens.
 */
class CardTransferScreen : BaseFragment() {

    lateinit var source: StringResources
    lateinit var model: TransferModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = container?.context ?: return null
        initScreen(this)
        lateinit var toolBar: NavigationToolBar
        lateinit var card: CardSelectorView
        lateinit var number: InputView
        lateinit var amount: InputView
        lateinit var button: ButtonView
        val view = context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            toolBar = ankoView({ it.inflateView(R.layout.navigationtoolbar) as NavigationToolBar }, 0) {}
            card = ankoView({ it.inflateView(R.layout.card_selector_view) as CardSelectorView }, 0) {}
            number = ankoView({ it.inflateView(R.layout.input_view) as InputView }, 0) {}
            amount = ankoView({ it.inflateView(R.layout.input_view) as InputView }, 0) {}
            button = ankoView({ ButtonView(it) }, 0) {}
            listOf(card, number, amount, button).forEach {
                it.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply { setMargins(dip(16), dip(8), dip(16), dip(8)) }
            }
        }
        toolBar.title = source.cardTransferTitle
        toolBar.setOnBackButtonClickListener { requireActivity().onBackPressed() }
        number.header = source.recipientCardHeader
        number.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        amount.header = source.amountHeader
        amount.inputView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        button.title = source.continueButtonTitle
        button.setOnClickListener { model.createPayment(number.inputView.text.toString(), amount.inputView.text.toString()) }
        model.selectedCard?.let { card.showCard(it) }
        // The card picker opens on a tap on the card and hands back the card chosen.
        card.setOnClickListener { findNavController().navigate(R.id.select_card_sheet_screen) }
        findNavController().getBackStackEntry(R.id.card_transfer_screen).savedStateHandle
            .getLiveData<String>(SelectCardSheetScreen.SELECTED_CARD).observe(viewLifecycleOwner, Observer { id ->
                model.selectCard(id)
                model.selectedCard?.let { card.showCard(it) }
            })
        model.error.observe(viewLifecycleOwner, Observer {
            amount.hint = it
            amount.hintVisible = it != null
            if (it == null) amount.hideError() else amount.showError()
        })
        return view
    }
}

/** Shows an own card: its name, the balance, its masked number and the look of its kind. */
fun CardSelectorView.showCard(card: TransferSourceCard) {
    setTopText(card.name)
    setMiddleText(formatAmount(card.balance, null))
    number = card.number.maskCardNumber()
    paymentsDrawable = context.paymentIcon(card, showStatus = true)
    applyCardDesign(cardDesign = card.cardDesign(), enabled = true, showStatus = false)
}
