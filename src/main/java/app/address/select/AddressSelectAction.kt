/*
 * Base for reducers that each turn one view state into the next.
 */
package app.address.select

abstract class AddressSelectAction {
    abstract fun reduce(state: AddressSelectViewState): AddressSelectViewState
}
