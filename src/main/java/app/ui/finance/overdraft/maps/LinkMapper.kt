/*
 * Declares no members; LinkInteractorImpl casts it to CreditLinkMapper to map credits.
 */
package app.ui.finance.overdraft.maps

interface LinkMapper {
}
