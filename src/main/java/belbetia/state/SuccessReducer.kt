/*
 * Reducer that replaces only viewState with Success holding the given card requisites.
 */
package belbetia.state

import belbetia.model.BelbeTia

class SuccessReducer(private val belbeTia: BelbeTia): BelbeTiaReducer() {
    override fun reduce(prev: BelbeTiaViewState) =
            prev.withViewState(ViewStateContent.Success(belbeTia))
}
