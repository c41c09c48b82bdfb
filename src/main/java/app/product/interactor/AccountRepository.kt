/*
 * Empty marker type that the product classes cast to AccountRepositoryImpl for lookups.
 */
package app.product.interactor

interface AccountRepository
