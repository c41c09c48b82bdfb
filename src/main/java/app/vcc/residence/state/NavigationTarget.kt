/*
 * Marker interface with no members, implemented by GooglePayNavigator.
 */
package app.vcc.residence.state

interface NavigationTarget
