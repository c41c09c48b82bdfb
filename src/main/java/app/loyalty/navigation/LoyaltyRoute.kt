/*
 * Declares LoyaltyRoute, an empty interface; FragmentRouter implements it.
 */
package app.loyalty.navigation

interface LoyaltyRoute
