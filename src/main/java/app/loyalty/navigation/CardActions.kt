/*
 * Declares CardActions, an empty interface with no members; LoyaltyCardsHandler implements it.
 */
package app.loyalty.navigation

interface CardActions
