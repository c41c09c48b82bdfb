/*
 * Marker interface declaring no members.
 */
package app.sbp.navigation

interface SbpScreenRoute
