/*
 * Implements AddressInteractor, holding an AddressRepository but defining no operations.
 */
package app.address.interactor

import app.address.repository.AddressRepository

class AddressInteractorImpl(val repository: AddressRepository) : AddressInteractor {
}
