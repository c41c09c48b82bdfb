package app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.replenishment.credit.coroutines.ScreenModel
import app.ui.util.formatAmount
import replenishment.credit.ui.ScreenState
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditOtpScreen
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import java.math.BigDecimal

/** The step of the top-up's confirmation: nothing asked yet, a request under way, its answer, or its error. */
sealed class ConfirmStateKind {
    object Idle : ConfirmStateKind()
    object Loading : ConfirmStateKind()
    object Loaded : ConfirmStateKind()
    data class Error(val title: String, val message: String) : ConfirmStateKind()
}

class ConfirmViewHolder(val view: View, val toolbar: NavigationToolBar, val recycler: RecyclerView, val progress: ProgressDialogHolder)

/** What the confirmation shows: the account paid from, where the money goes and to whom, and the amount. */
class ConfirmData(
    val account: FinanceModel?,
    val accountNumber: String,
    val destination: String,
    val recipient: String,
    val amount: BigDecimal?,
    val amountText: String
)

class DataInitializer(private val screen: ReplenishmentCreditConfirmScreen) : () -> ConfirmData {
    override fun invoke(): ConfirmData {
        val model: ScreenModel = screen.model
        val account = model.finance()
        val amount = model.amountValue()
        return ConfirmData(account, account?.accountCode.orEmpty(), model.destination(), model.recipient(), amount, formatAmount(amount, model.params.currency))
    }
}

class BackClick(private val screen: ReplenishmentCreditConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().popBackStack()
    }
}

/** The top-up is confirmed: the bank executes it. */
class ButtonClick(private val screen: ReplenishmentCreditConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.execute()
}

class StateObserver(private val screen: ReplenishmentCreditConfirmScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.handleState(value)
}

class ResultObserver(private val screen: ReplenishmentCreditOtpScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.handleState(value)
}

/** While the code is checked it can't be changed. */
class ProgressObserver(private val screen: ReplenishmentCreditOtpScreen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        screen.holder.input.isEnabled = !value
    }
}

/** The error's dialog closes, and the code may be typed again. */
class OtpCloseClick(private val screen: ReplenishmentCreditOtpScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.resultDialog?.dismiss()
        screen.resultDialog = null
        screen.holder.input.text = null
        screen.model.closeError()
    }
}
