/*
 * Base for state transitions: a subclass maps the previous view state to the next.
 */
package belbetia.state

abstract class BelbeTiaReducer {

    abstract fun reduce(prev: BelbeTiaViewState): BelbeTiaViewState
}
