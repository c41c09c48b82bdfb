package app.bank.client.android.core.mvi

/**
 * One step of a view model's state: makes the next state from the current one.
 */
interface ViewModelMapper<S> {
    fun map(state: S): S
}
