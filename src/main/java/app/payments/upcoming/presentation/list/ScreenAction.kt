package app.payments.upcoming.presentation.list

sealed class ScreenAction {
    /**
     * Returns the next CardSource, built from the previous one.
     */
    abstract fun reduce(prev: CardSource): CardSource
}
