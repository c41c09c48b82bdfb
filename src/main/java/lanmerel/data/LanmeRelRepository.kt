package lanmerel.data

/**
 * Declares no methods; callers cast to LanmeRelRepositoryImpl to reach them.
 */
interface LanmeRelRepository
