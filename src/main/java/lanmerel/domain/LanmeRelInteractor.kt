package lanmerel.domain

/**
 * Declares no methods; callers must hold a LanmeRelInteractorImpl.
 */
interface LanmeRelInteractor
