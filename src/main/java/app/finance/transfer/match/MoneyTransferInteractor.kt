package app.finance.transfer.match

/**
 * Declares no members, so the operations* functions are reachable only through
 * MoneyTransferInteractorImpl itself.
 */
interface MoneyTransferInteractor
