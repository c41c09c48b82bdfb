package app.catalog.domain

/**
 * Declares no members, so it can only serve as a type marker.
 */
interface CatalogSource
