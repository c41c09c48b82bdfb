/*
 * Marker interface with no members, implemented by the deposit screen's action dispatcher.
 */
package app.deposit.actions

interface DepositActionsDispatcher
