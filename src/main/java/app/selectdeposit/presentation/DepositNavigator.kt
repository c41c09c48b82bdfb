/*
 * Marker interface with no members, implemented here by SelectDepositRouter.
 */
package app.selectdeposit.presentation

interface DepositNavigator
