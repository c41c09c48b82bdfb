package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.loading.LoadingView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view.TemplateDescriptionView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the transfer between own accounts. */
class BetweenMyAccountsViews(
    val rootView: ScrollView,
    val toolBar: NavigationToolBar,
    val templateView: TemplateDescriptionView,
    val fromClickArea: View,
    val fromAccountView: AccountSelectorView,
    val fromHeader: ComponentWithHeaderView<TextView>,
    val fromDivider: View,
    /** The space between the two accounts; the top-up of a direct debit's account hides it. */
    val separator: View,
    val toAccountView: AccountSelectorView,
    val toHeader: ComponentWithHeaderView<TextView>,
    val toDivider: View,
    val amountHeader: ComponentWithHeaderView<InputView>,
    val amountInput: InputView,
    val hintBanner: TextView,
    val progressView: LoadingView,
    val commissionText: TextView,
    val subtitleText: TextView,
    val footerText: TextView,
    val submitButton: ButtonView
)

/** Runs [action] on a click. */
class ClickWrapper(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

class BackClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().navigateUp()
    }
}

/** The account picker, for the source ([source]) or the target; a template's accounts stay. */
private fun BetweenMyAccountsScreen.openPicker(source: Boolean) {
    onSelectedChanged(source)
    if (model.template == null) findNavController().navigate(R.id.between_my_accounts_select_account_screen)
}

class FromGroupClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.openPicker(true)
}

class FromAccountClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.openPicker(true)
}

class FromHeaderClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.openPicker(true)
}

class ToAccountClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.openPicker(false)
}

class ToHeaderClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.openPicker(false)
}

class AmountTextWatcher(private val screen: BetweenMyAccountsScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onAmountChanged(text)
}

/** Leaving the amount field takes what it holds. */
class AmountFocusListener(private val holder: BetweenMyAccountsViews, private val screen: BetweenMyAccountsScreen) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) screen.model.onAmountChanged(holder.amountInput.text)
    }
}

/** The field's right button clears the amount. */
class AmountRightClickListener(private val screen: BetweenMyAccountsScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.holder.amountInput.setText("")
}

/** The fee's text shows or hides the banner that explains it. */
class CommissionClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() {
        val banner = screen.holder.hintBanner
        banner.visibility = if (banner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

class SubmitClick(private val screen: BetweenMyAccountsScreen) : () -> Unit {
    override fun invoke() = screen.model.submit()
}

class AccountsObserver(private val screen: BetweenMyAccountsScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = screen.renderAccountState(value)
}

class FinancesObserver(private val screen: BetweenMyAccountsScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.renderViewState(value)
}

class ScrollToBottom(private val screen: BetweenMyAccountsScreen) : Runnable {
    override fun run() {
        screen.holder.rootView.fullScroll(View.FOCUS_DOWN)
    }
}
