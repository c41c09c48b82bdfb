package app.moneytransfers.betweenaccounts.commission

/** The presenter of an account transfer's SMS step: the transfer's own view model, shared by its graph. */
typealias TransferConfirmPresenter = ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.viewmodel.BetweenMyAccountsViewModel
