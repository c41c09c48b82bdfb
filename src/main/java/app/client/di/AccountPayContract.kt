package app.client.di

/**
 * Marker interface with no members; AccountPayComponent implements it.
 */
interface AccountPayContract
