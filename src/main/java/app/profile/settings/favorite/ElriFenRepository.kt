/*
 * Declares a repository type with no members, which ElriFenRepositoryImpl implements.
 */
package app.profile.settings.favorite

interface ElriFenRepository
