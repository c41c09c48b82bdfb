/*
 * Sealed base whose reduce takes a state of type S and returns the next one.
 */
package app.loyalty.cashback.ui

sealed class Reducer<S> {

    abstract fun reduce(state: S): S
}
