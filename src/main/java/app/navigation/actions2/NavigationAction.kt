/*
 * Marker interface with no members; AppNavigator implements it.
 */
package app.navigation.actions2

interface NavigationAction
