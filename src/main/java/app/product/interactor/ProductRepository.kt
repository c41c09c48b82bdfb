package app.product.interactor

/**
 * Declares no members, so lookups are reachable only through ProductRepositoryImpl.
 */
interface ProductRepository
