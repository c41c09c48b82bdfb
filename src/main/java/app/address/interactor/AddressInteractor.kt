/*
 * Package for address interaction contracts and their implementations.
 */
package app.address.interactor

interface AddressInteractor {
}
