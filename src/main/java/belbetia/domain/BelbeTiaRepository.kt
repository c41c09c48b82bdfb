package belbetia.domain

/**
 * Declares no members; callers use BelbeTiaRepositoryImpl directly to request requisites.
 */
interface BelbeTiaRepository {

}
