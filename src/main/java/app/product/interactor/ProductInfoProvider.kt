package app.product.interactor

/**
 * Declares no members; createProductInfo is reachable only through ProductInfoFactory.
 */
interface ProductInfoProvider
