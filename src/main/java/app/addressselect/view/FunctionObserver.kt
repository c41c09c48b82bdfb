/*
 * Adapts a plain lambda to a LiveData Observer, passing every change straight through.
 */
package app.addressselect.view

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val listener: (T) -> Unit
) : Observer<T> {

    override fun onChanged(t: T) {
        listener(t)
    }

}
