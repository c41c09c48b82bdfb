package app.dto.switchmap

/**
 * Declares no members, so the limit calls are reachable only through LimitInteractorImpl.
 */
interface LimitInteractor {

}
