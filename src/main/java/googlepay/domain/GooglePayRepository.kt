/*
 * An empty repository contract that GooglePayRepositoryImpl implements and GooglePayDataSource
 * holds.
 */
package googlepay.domain

interface GooglePayRepository {
}
