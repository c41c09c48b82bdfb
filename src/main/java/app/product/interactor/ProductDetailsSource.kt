package app.product.interactor

/**
 * Declares no members; its methods live on ProductDetailsSourceImpl.
 */
interface ProductDetailsSource
