package app.saving.repository

/**
 * Declares no members, so these calls are reachable only through SavingRepositoryImpl.
 */
interface SavingRepository
