/*
 * Declares ShopRoute, an empty interface with no members to implement.
 */
package app.loyalty.navigation

interface ShopRoute
