/*
 * Marker interface with no members, implemented by ScreenNavigator as the router type.
 */
package app.splash.navigation

interface ScreenRouter
