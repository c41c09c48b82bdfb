/*
 * Marker interface with no members; ReplenishmentRouter implements it.
 */
package replenishment.navigation

interface ReplenishmentNavigation
