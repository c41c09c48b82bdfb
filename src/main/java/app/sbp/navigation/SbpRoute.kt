/*
 * Marker interface with no members; SbpRouteNavigator implements it.
 */
package app.sbp.navigation

interface SbpRoute
