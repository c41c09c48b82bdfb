package mobile.bank.client.app.features.authorized.deposit.details.presentation.view

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.deposit.model2.DepositLink
import app.deposit.model2.DepositSettingModel
import app.deposit.model2.FeatureModel
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositViewScreen

/** The bar's back button: back to the deposit settings. */
class BackClickAction(private val screen: DepositViewScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

/** The typed amount is checked against the range and the account. */
class AmountChangeAction(private val screen: DepositViewScreen) : (CharSequence) -> Unit {
    override fun invoke(value: CharSequence) = screen.model.onAmountChanged(value)
}

/** When the amount is left, the deposit's revenue for it is calculated. */
class AmountFocusAction(private val screen: DepositViewScreen) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) screen.model.setAmount(screen.model.getAmount())
    }
}

/** A term or rate row explains itself. */
class RateClickAction(private val screen: DepositViewScreen) : (FeatureModel) -> Unit {
    override fun invoke(item: FeatureModel) = screen.model.showMessage(item.name, item.hint)
}

class FeatureClickAction(private val screen: DepositViewScreen) : (FeatureModel) -> Unit {
    override fun invoke(item: FeatureModel) = screen.model.showMessage(item.name, item.hint)
}

/** The revenue text explains how the rate is set; its error explains the terms. */
class InfoClickAction(private val screen: DepositViewScreen) : () -> Unit {
    override fun invoke() = screen.model.openRates()
}

class InfoLinkAction(private val screen: DepositViewScreen) : () -> Unit {
    override fun invoke() = screen.model.openTerms()
}

class SettingsClickAction(private val screen: DepositViewScreen) : (DepositSettingModel) -> Unit {
    override fun invoke(setting: DepositSettingModel) = screen.model.showMessage(setting.title, setting.hint)
}

/** Switching capitalization recalculates the revenue. */
class SettingsToggleAction(private val screen: DepositViewScreen) : (DepositSettingModel, Boolean) -> Unit {
    override fun invoke(setting: DepositSettingModel, checked: Boolean) {
        screen.model.setBusy(checked)
        screen.model.setAmount(screen.model.getAmount())
    }
}

/** The account row: the other accounts to choose from. */
class FinanceSelectAction(private val screen: DepositViewScreen) : () -> Unit {
    override fun invoke() = screen.findNavController().navigate(R.id.deposit_select_account_screen)
}

/** "Приступить к оформлению вклада": the confirmation. */
class ButtonClickAction(private val screen: DepositViewScreen) : () -> Unit {
    override fun invoke() = screen.model.submitDeposit()
}

/** The conditions document. */
class ButtonSecondaryAction(private val screen: DepositViewScreen) : (DepositLink) -> Unit {
    override fun invoke(link: DepositLink) = screen.model.openLink(link)
}

/** Scrolling the list puts the keyboard away. */
class ScrollAction(private val screen: DepositViewScreen) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) screen.activity?.let { KeyboardUtils.hideKeyboard(it) }
    }
}

/** Starts the preloader's animation once it is shown. */
class ShowLoadingAction(private val screen: DepositViewScreen) : Runnable {
    override fun run() {
        screen.view?.findViewById<BankPreloaderView>(R.id.preloader)?.show()
    }
}
