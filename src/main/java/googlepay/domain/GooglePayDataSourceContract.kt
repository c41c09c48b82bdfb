/*
 * An empty contract that GooglePayDataSource implements; it declares nothing.
 */
package googlepay.domain

interface GooglePayDataSourceContract {
}
