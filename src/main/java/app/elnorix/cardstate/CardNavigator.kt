/*
 * Marker interface with no members, implemented by the card screen navigator.
 */
package app.elnorix.cardstate

interface CardNavigator
