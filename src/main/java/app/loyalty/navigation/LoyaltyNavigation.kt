/*
 * Declares LoyaltyNavigation, an empty interface; LoyaltyNavigator implements it.
 */
package app.loyalty.navigation

interface LoyaltyNavigation
