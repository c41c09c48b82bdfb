package app.ui.finance.overdraft.maps

/**
 * Declares no members, so link operations are reached through LinkInteractorImpl.
 */
interface LinkInteractor {
}
