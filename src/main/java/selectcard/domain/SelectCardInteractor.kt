package selectcard.domain

/**
 * Declares no members, so getCards is reachable only through SelectCardInteractorImpl.
 */
interface SelectCardInteractor {
}
