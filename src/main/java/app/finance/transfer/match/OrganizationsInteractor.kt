/*
 * Declares no members; MoneyTransferInteractorImpl casts implementations to SourceTransferRule.
 */
package app.finance.transfer.match

interface OrganizationsInteractor
