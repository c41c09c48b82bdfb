package app.payments.upcoming.presentation.list

sealed class ScreenAction {
    /**
     * Returns the next UpcomingPaymentsViewState, built from the previous one.
     */
    abstract fun reduce(prev: UpcomingPaymentsViewState): UpcomingPaymentsViewState
}
