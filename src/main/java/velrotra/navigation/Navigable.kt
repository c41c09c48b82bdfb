/*
 * Declares an empty marker interface that SbpNavigator implements.
 */
package velrotra.navigation

interface Navigable
