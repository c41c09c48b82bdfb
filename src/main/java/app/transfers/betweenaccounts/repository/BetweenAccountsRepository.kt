/*
 * Marker interface with no members, implemented by the account-payment repository class.
 */
package app.transfers.betweenaccounts.repository

interface BetweenAccountsRepository
