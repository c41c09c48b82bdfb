package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.AccountsState
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.ChangeAccountState
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.SelectedCard
import app.base.BaseViewModel
import app.changeaccount.domain.ChangeAccountRepositoryImp
import app.changeaccount.domain.ChangeCardAccountInteractorImpl
import app.client.di.CardFilterImpl

/**
 * The change-account sheet's model: lists the accounts the card may move to and moves it to the
 * one picked, telling [changed] when the bank has done it.
 */
class ChangeAccountViewModel(
    private val cardId: String,
    private val interactor: ChangeCardAccountInteractorImpl,
    private val repository: ChangeAccountRepositoryImp,
    private val cards: CardFilterImpl,
    private val changed: ChangedAccountModel
) : BaseViewModel() {

    val state = MutableLiveData(AccountsState())

    fun load() {
        state.value = AccountsState(ChangeAccountState.Loading)
        launch {
            val accounts = interactor.availableAccounts(cardId)
            val card = cards.findCard(cardId)?.let { SelectedCard(it.primaryAccountNumber) }
            state.value = AccountsState(ChangeAccountState.Success, accounts, card)
        }
    }

    fun change(code: String, accountInfo: String, accountBalance: String, accountCurrencyCode: String, accountUserName: String) {
        val current = state.value ?: AccountsState()
        if (current.card?.accountCode == code) return
        current.accounts.firstOrNull { it.accountCode == code } ?: return
        state.value = current.copy(state = ChangeAccountState.Loading)
        launch {
            // The repository sends its third value as the card's new account and its second as the account's currency.
            val result = repository.changeAccount(cardId, accountCurrencyCode, code)
            changed.post(result)
            state.value = current.copy(state = ChangeAccountState.Changed(accountInfo), card = SelectedCard(code))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        state.value = (state.value ?: AccountsState()).copy(state = ChangeAccountState.Cancelled)
    }
}
