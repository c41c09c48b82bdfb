/*
 * Declares the contract for the card account change interactor, with no members.
 */
package app.changeaccount.domain

interface ChangeCardAccountInteractor {
}
