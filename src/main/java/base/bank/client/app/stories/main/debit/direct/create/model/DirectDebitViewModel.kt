package base.bank.client.app.stories.main.debit.direct.create.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.finance.model.Credit
import app.finance.model.Saving
import app.finance.repository.FinanceRepository
import app.actions.filter.ActionsFilter
import app.bank.mobile.android.presentation.feature.product.loan.model.BalanceType
import base.bank.client.app.TextSource
import base.bank.client.app.stories.main.debit.direct.common.DirectDebitArgs
import base.bank.client.app.stories.main.debit.direct.common.ui.AccountsState
import base.bank.client.app.stories.main.debit.direct.common.ui.ActionsState
import base.bank.client.app.stories.main.debit.direct.common.ui.bankMessage
import base.bank.client.app.stories.main.debit.direct.common.ui.repaidCredits
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsState
import base.bank.client.app.stories.main.debit.direct.common.ui.DescriptionState
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitState
import base.bank.client.app.stories.main.debit.direct.common.ui.ErrorState
import base.bank.client.app.stories.main.debit.direct.common.ui.PrimaryAccountState
import base.bank.client.app.stories.main.debit.direct.common.ui.ProgressState
import base.bank.client.app.stories.main.debit.direct.common.ui.TargetAccountState
import base.bank.client.app.stories.main.debit.direct.create.DirectDebitRouter
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitAccountDto
import ru.teltarel.mbdg.android.client_sdk.services.DirectDebitService
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * Sets up a loan's direct debit, or changes its accounts: the primary account it takes the payment
 * from, the other accounts it may also take from, saved at the bank on continue.
 */
class DirectDebitViewModel(
    private val args: DirectDebitArgs,
    private val service: DirectDebitService,
    private val finances: FinanceRepository,
    private val actions: ActionsFilter,
    private val source: TextSource,
    val router: DirectDebitRouter
) : BaseViewModel() {

    private val state = MutableLiveData(DirectDebitState())

    private val credit: Credit = finances.findCredit(args.productId) ?: throw IllegalStateException("Credit not found")

    /** The accounts the bank lets the debit take from. */
    private val allowed: List<Saving>

    private var primary: Saving? = null

    private val checked = mutableSetOf<String>()

    init {
        val ids = actions.getActionsByOperation(OperationId.DIRECT_DEBIT_ACCOUNT).mapNotNull { it.id }
        allowed = finances.getSavings().filter { it.productId in ids || it.accountCode in ids }
        primary = allowed.firstOrNull { it.productId == args.debitAccountId || it.accountCode == args.debitAccountId }
        val (credits, sum) = repaidCredits(finances, credit)
        update {
            it.copy(
                credits = CreditsState.Loaded(credits, sum),
                targetAccount = TargetAccountState.Loaded(credit.name, credit.accountCode ?: credit.productId),
                description = DescriptionState.Shown
            )
        }
        showAccounts()
    }

    fun state(): LiveData<DirectDebitState> = state

    private fun update(change: (DirectDebitState) -> DirectDebitState) {
        state.value = change(state.value ?: DirectDebitState())
    }

    private fun showAccounts() {
        val chosen = primary
        // A foreign currency account needs an account in the loan's currency to convert through.
        val error = chosen != null && chosen.currency != credit.currency && allowed.none { it.currency == credit.currency }
        update {
            it.copy(
                accounts = AccountsState.Loaded(chosen, allowed.filter { a -> a.productId != chosen?.productId }, allowed.isNotEmpty()),
                primaryAccount = chosen?.let { a -> PrimaryAccountState.Selected(a) } ?: PrimaryAccountState.Cleared,
                error = if (error) ErrorState.Shown else ErrorState.Hidden,
                actions = if (chosen != null && !error) ActionsState.Enabled else ActionsState.Disabled
            )
        }
    }

    private fun choosePrimary() = router.chooseAccount(source.chooseAccountButtonText, allowed) { account ->
        primary = account
        checked -= account.productId
        showAccounts()
    }

    fun onChooseAccountClick() = choosePrimary()

    fun onPrimaryAccountsClick() = choosePrimary()

    fun onPrimaryAccountClick(account: Saving) = choosePrimary()

    fun onPrimaryAccountEdit(account: Saving) = choosePrimary()

    fun onSecondaryAccountsClick() = choosePrimary()

    fun onPrimaryAccountRemove(account: Saving) {
        primary = null
        showAccounts()
    }

    fun onSecondaryAccountCheck(account: Saving) {
        if (!checked.remove(account.productId)) checked += account.productId
    }

    fun onDescriptionClick() = update { it.copy(description = DescriptionState.Hidden) }

    fun onDetailsClick() = router.showMessage(source.detailsHeader, (state.value?.credits as? CreditsState.Loaded)?.credits
        ?.joinToString("\n") { "${it.name}: ${it.payment}" }.orEmpty())

    fun onErrorDialogClosed() = update { it.copy(progress = ProgressState.Idle) }

    fun onBackPressed() = router.exit()

    fun onBackClick(title: String) = router.exit()

    /** Saves the accounts at the bank (the primary one first, then the others checked), to be confirmed. */
    fun onContinueClick() {
        val chosen = primary ?: return
        val accounts = listOf(DirectDebitAccountDto(chosen.productId, BalanceType.PRIMARY.name)) +
            allowed.filter { it.productId in checked && it.productId != chosen.productId }.map { DirectDebitAccountDto(it.productId, BalanceType.SECONDARY.name) }
        update { it.copy(progress = ProgressState.Loading) }
        launch {
            try {
                if (args.isCreation) service.createDirectDebit(args.productId, accounts) else service.updateDirectDebit(args.productId, accounts)
                update { it.copy(progress = ProgressState.Loaded) }
                router.openConfirmation(chosen.productId, accounts.drop(1).map { it.accountId })
            } catch (e: Exception) {
                update { it.copy(progress = ProgressState.Failed(source.errorTitle, e.bankMessage() ?: source.errorMessage)) }
            }
        }
    }
}
