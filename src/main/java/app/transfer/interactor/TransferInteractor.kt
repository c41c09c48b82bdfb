package app.transfer.interactor

/**
 * Declares no members, so implementing it requires no methods.
 */
interface TransferInteractor
