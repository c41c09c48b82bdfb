package app.payments.upcoming.presentation.list

object ShowDescriptionAction : ScreenAction() {
    /**
     * Sets only the mode; the loaded list state remains.
     */
    override fun reduce(prev: UpcomingPaymentsViewState) = prev.copy(mode = ScreenMode.DescriptionShown)
}
