package selectaccount.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.deposit.model.Account
import app.finance.directdebit.interactor.AccountInteractor
import app.finance.directdebit.interactor.DirectDebitInteractor
import app.finance.selectaccount.SelectAccountInteractor
import app.fragment.FragmentAware
import kotlinx.coroutines.launch
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/**
 * The account a payment is debited from, shared by the screens of one flow: the flow's screen shows
 * the chosen account, the select-account screen lists the others.
 */
class SelectAccountViewModel(
    private val directDebit: DirectDebitInteractor,
    private val interactor: SelectAccountInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    val state = MutableLiveData<NalogSelectEvent>()

    var accounts: List<FinanceModel> = emptyList()
        private set

    /** The accounts the bank allows ([filter]; all when empty); the first is chosen when [selectDefault] and none is yet. */
    fun loadAccounts(filter: List<Account>, selectDefault: Boolean) {
        accounts = directDebit.accounts(filter.map { it.id }).map(interactor::toFinance)
        val current = (state.value?.selection as? AccountSelection.AccountSelected)?.account
            ?.takeIf { chosen -> accounts.any { it.accountCode == chosen.accountCode } }
        val selected = current ?: accounts.firstOrNull()?.takeIf { selectDefault }
        state.value = NalogSelectEvent(selected?.let { AccountSelection.AccountSelected(it) } ?: AccountSelection.None, accounts.size <= 1)
    }

    fun selectAccount(account: FinanceModel) {
        val pair = state.value?.takeIf { it.to != null }
        state.value = when {
            pair == null -> NalogSelectEvent(AccountSelection.AccountSelected(account), accounts.size <= 1)
            choosingSource -> pair.copy(selection = AccountSelection.AccountSelected(account))
            else -> pair.copy(to = AccountSelection.AccountSelected(account))
        }
    }

    private var sources: List<FinanceModel> = emptyList()
    private var targets: List<FinanceModel> = emptyList()
    private var choosingSource = true

    /**
     * A transfer between own accounts: the bank's default pair ([defaultFrom] and [defaultTo] where
     * they are allowed), and the accounts each side may take. An [exchange] pairs the first source
     * with the first target in another currency.
     */
    fun loadPair(interactor: AccountInteractor, defaultFrom: String? = null, defaultTo: String? = null, exchange: Boolean = false) {
        if (state.value != null) return
        launch {
            val pair = interactor.defaultTransferAccounts(defaultFrom, defaultTo)
            sources = interactor.transferSourceFinances()
            targets = interactor.transferTargetFinances()
            val from = if (exchange) sources.firstOrNull() else pair.sourceFinance
            val to = if (exchange) targets.firstOrNull { it.currency != from?.currency } else pair.targetFinance
            state.value = NalogSelectEvent(
                from?.let { AccountSelection.AccountSelected(it) } ?: AccountSelection.None, pair.isLockSource,
                to?.let { AccountSelection.AccountSelected(it) } ?: AccountSelection.None, pair.isLockSource, pair.isLockTarget
            )
        }
    }

    /** The picker next chooses the source ([isNewFinanceFrom]) or the target of the pair. */
    fun switchFinances(isNewFinanceFrom: Boolean) {
        choosingSource = isNewFinanceFrom
        accounts = if (isNewFinanceFrom) sources else targets
    }

    /** The selection lives as long as the flow's graph; no screen needs to be known for it. */
    override fun attach(context: Fragment) = Unit
}
