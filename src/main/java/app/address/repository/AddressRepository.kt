/*
 * Declares no members; AddressRepositoryImpl adds its lookup outside this contract.
 */
package app.address.repository

interface AddressRepository {
}
