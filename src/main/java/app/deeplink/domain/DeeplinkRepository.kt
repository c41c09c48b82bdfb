/*
 * Marker interface with no members; the view model casts it to DeeplinkRepositoryImpl.
 */
package app.deeplink.domain

interface DeeplinkRepository
