package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.config.StringResources
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import transfer.presentation.TransferPresenter
import transfer.presentation.state.ButtonState
import transfer.presentation.state.CommissionState
import transfer.presentation.state.TransferState
import transfer.presentation.state.TransferStateAction
import viewutil.inflateView

/**
 * The transfer to another client of the bank: the account paid from, the recipient (found by
 * phone, card or account number), the amount and a comment. The bank's commission shows once all
 * are given; the button checks the amount again and opens the confirmation.
 */
class CustomerTransferScreen : BaseFragment() {

    lateinit var source: StringResources
    lateinit var presenter: TransferPresenter
    lateinit var selectModel: SelectAccountViewModel

    private lateinit var account: AccountSelectorView
    private lateinit var recipient: AccountSelectorView
    private lateinit var amount: InputView
    private lateinit var commission: TextView
    private lateinit var button: ButtonView

    /** The button was tapped: the confirmation opens once the bank's commission is in. */
    private var confirming = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = container?.context ?: return null
        CustomerTransferInjector.inject(this)
        lateinit var toolBar: NavigationToolBar
        lateinit var comment: InputView
        val view = context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            toolBar = ankoView({ it.inflateView(R.layout.navigationtoolbar) as NavigationToolBar }, 0) {}
            account = ankoView({ it.inflateView(R.layout.accountselectorview) as AccountSelectorView }, 0) {}
            recipient = ankoView({ it.inflateView(R.layout.accountselectorview) as AccountSelectorView }, 0) {}
            amount = ankoView({ it.inflateView(R.layout.input_view) as InputView }, 0) {}
            comment = ankoView({ it.inflateView(R.layout.input_view) as InputView }, 0) {}
            commission = ankoView({ TextView(it) }, 0) {}
            button = ankoView({ ButtonView(it) }, 0) {}
            listOf(account, recipient, amount, comment, commission, button).forEach {
                it.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply { setMargins(dip(16), dip(8), dip(16), dip(8)) }
            }
        }
        toolBar.title = source.getString("customerTransferTitle")
        toolBar.setOnBackButtonClickListener { presenter.exit() }
        account.header = source.fromAccountHeader
        account.setOnClickListener { presenter.showSourceSelector() }
        recipient.header = source.getString("customerTransferRecipient")
        recipient.top = source.getString("customerTransferRecipientHint")
        recipient.setOnClickListener { presenter.showRecipientSelector() }
        amount.header = source.getString("customerTransferAmount")
        amount.afterTextChanged = { presenter.onAmountChanged(it?.toString().orEmpty().replace(',', '.').replace(" ", "")) }
        comment.header = source.getString("customerTransferComment")
        comment.afterTextChanged = { presenter.setComment(it?.toString()) }
        button.title = source.getString("obnoTixNext")
        button.setOnClickListener {
            confirming = true
            presenter.confirm()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (selectModel.state.value == null) selectModel.loadAccounts(emptyList(), true)
        selectModel.state.observe(viewLifecycleOwner, Observer { event ->
            val chosen = (event.selection as? AccountSelection.AccountSelected)?.account
            if (chosen != null && chosen !== presenter.financeModel) presenter.selectSource(chosen)
            account.top = chosen?.name
            account.middle = chosen?.getFormattedFullAmount()
        })
        presenter.stateLiveData.observe(viewLifecycleOwner, Observer { state -> render(state) })
    }

    private fun render(state: TransferState) {
        val chosen = presenter.recipient
        val selector = state.selectorState
        recipient.top = chosen?.name ?: source.getString("customerTransferRecipientHint")
        recipient.middle = if (selector is TransferStateAction.Recipient && selector.error != null) selector.error else chosen?.number
        amount.hint = state.amountState.message
        if (state.amountState.isValid) amount.hideError() else amount.showError()
        commission.text = when (val fee = state.commissionState) {
            is CommissionState.Loaded -> fee.text
            is CommissionState.Denied -> fee.message
            CommissionState.Loading, CommissionState.Refreshing -> source.getString("preloaderText")
            CommissionState.Empty -> null
        }
        button.isEnabled = state.buttonState == ButtonState.Enabled
        if (confirming && state.commissionState is CommissionState.Loaded) {
            confirming = false
            findNavController().navigate(R.id.customer_transfer_exec_screen)
        }
        if (state.commissionState is CommissionState.Denied || !state.amountState.isValid) confirming = false
    }
}
