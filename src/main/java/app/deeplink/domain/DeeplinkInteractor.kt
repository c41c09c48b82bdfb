/*
 * Marker interface with no members; the view model casts it to DeeplinkInteractorImpl to reach the
 * repository.
 */
package app.deeplink.domain

interface DeeplinkInteractor
