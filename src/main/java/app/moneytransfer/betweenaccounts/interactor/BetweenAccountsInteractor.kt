/*
 * Declares an interface with no members, which BetweenAccountsInteractorImpl implements.
 */
package app.moneytransfer.betweenaccounts.interactor

interface BetweenAccountsInteractor
