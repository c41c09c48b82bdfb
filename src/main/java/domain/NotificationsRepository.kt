package domain

/**
 * Declares no members; NotificationsRepositoryImpl implements it.
 */
interface NotificationsRepository
