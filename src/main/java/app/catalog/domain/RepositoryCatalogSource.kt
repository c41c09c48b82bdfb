package app.catalog.domain

/**
 * Implements CatalogSource by holding a CatalogRepository; neither declares members.
 */
class RepositoryCatalogSource(private val repository: CatalogRepository) : CatalogSource
