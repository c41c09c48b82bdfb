/*
 * Declares the contract that the card-account change repository implements, with no members.
 */
package app.changeaccount.domain

interface ChangeAccountRepository {
}
