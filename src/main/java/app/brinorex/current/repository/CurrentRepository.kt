package app.brinorex.current.repository

/**
 * Declares no members; the issue calls exist only on CurrentRepositoryImpl.
 */
interface CurrentRepository
