/*
 * Declares CardRoute, an empty interface with no members; CardRouter implements it.
 */
package app.loyalty.navigation

interface CardRoute
