/*
 * Declares no members; the presenter casts it to ReplenishDepositNavigator to navigate.
 */
package app.deposit.replenish

interface ReplenishDepositRouter {}
