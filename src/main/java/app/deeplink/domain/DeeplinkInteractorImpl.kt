/*
 * Only holds the repository, which the view model reads after casting the interactor to this
 * class.
 */
package app.deeplink.domain

class DeeplinkInteractorImpl(val repository: DeeplinkRepository) : DeeplinkInteractor
