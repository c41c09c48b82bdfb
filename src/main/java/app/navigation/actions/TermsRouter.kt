/*
 * Marker type with no members, implemented by TermsNavigator.
 */
package app.navigation.actions

interface TermsRouter
