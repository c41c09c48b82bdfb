/*
 * Declares SbpNavigationHandler, a member-less marker interface implemented by SbpNavigator.
 */
package app.sbp.navigation

interface SbpNavigationHandler
