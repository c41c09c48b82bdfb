package domain

/**
 * Declares no members; NotificationsInteractorImpl implements it.
 */
interface NotificationsInteractor
