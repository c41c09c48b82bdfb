package app.autopay.data

/**
 * Declares no members; the calls exist only on AutoPayRepositoryImpl.
 */
interface AutoPayRepository
