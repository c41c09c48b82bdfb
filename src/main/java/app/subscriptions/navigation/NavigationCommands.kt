/*
 * Declares an empty marker interface with no members, implemented by SubscriptionsNavigator.
 */
package app.subscriptions.navigation

interface NavigationCommands
