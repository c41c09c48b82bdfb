/*
 * Declares no members; LinkInteractorImpl casts it to LinkRepositoryImpl for link calls.
 */
package app.ui.finance.overdraft.maps

interface LinkRepository {
}
