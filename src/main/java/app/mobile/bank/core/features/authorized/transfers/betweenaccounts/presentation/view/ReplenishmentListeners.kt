package app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenMyAccountsViews
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ReplenishmentDirectDebitScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ScreenState

/** The listeners and observers of the top-up of a direct debit's account. */
class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

class BackClickListener(private val screen: ReplenishmentDirectDebitScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().navigateUp()
    }
}

/** The source account opens the picker. */
class FromAccountClick(private val screen: ReplenishmentDirectDebitScreen) : () -> Unit {
    override fun invoke() = ReplenishmentDirectDebitScreen.onSelectChanged(screen, true)
}

class FromPlaceholderClick(private val screen: ReplenishmentDirectDebitScreen) : () -> Unit {
    override fun invoke() = ReplenishmentDirectDebitScreen.onSelectChanged(screen, true)
}

class AmountChangedListener(private val screen: ReplenishmentDirectDebitScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onAmountChanged(text)
}

/** Leaving the amount field takes what it holds. */
class AmountFocusListener(private val holder: BetweenMyAccountsViews, private val screen: ReplenishmentDirectDebitScreen) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) screen.model.onAmountChanged(holder.amountInput.text)
    }
}

/** The field's right button clears the amount. */
class AmountRightClick(private val screen: ReplenishmentDirectDebitScreen) : (View) -> Unit {
    override fun invoke(view: View) = ReplenishmentDirectDebitScreen.getHolder(screen).amountInput.setText("")
}

/** The fee's text shows or hides the banner that explains it. */
class RetryClick(private val screen: ReplenishmentDirectDebitScreen) : () -> Unit {
    override fun invoke() {
        val banner = ReplenishmentDirectDebitScreen.getHolder(screen).hintBanner
        banner.visibility = if (banner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

class ContinueClick(private val screen: ReplenishmentDirectDebitScreen) : () -> Unit {
    override fun invoke() = screen.model.submit()
}

class StartLoaderRunnable(private val screen: ReplenishmentDirectDebitScreen) : Runnable {
    override fun run() = ReplenishmentDirectDebitScreen.getHolder(screen).progressView.show()
}

class SelectAccountsObserver(private val screen: ReplenishmentDirectDebitScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = ReplenishmentDirectDebitScreen.renderAccountsOf(screen, value)
}

class StateHolderObserver(private val screen: ReplenishmentDirectDebitScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = ReplenishmentDirectDebitScreen.renderStateOf(screen, value)
}
