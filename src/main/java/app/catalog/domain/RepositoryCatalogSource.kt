package app.catalog.domain

/**
 * Implements CatalogSource by reading the catalog from a CatalogRepository.
 */
class RepositoryCatalogSource(private val repository: CatalogRepository) : CatalogSource {
    override suspend fun getContentsGroups() = repository.contents()
}
