/*
 * Empty marker interface that LanmeRelNavigator implements; it declares no members.
 */
package deposit.calc.nav

internal interface LanmeRelNavigation
