package app.payments.upcoming.presentation.list

object HideDescriptionAction : ScreenAction() {
    /**
     * Changes only mode, so the list already loaded stays in place.
     */
    override fun reduce(prev: UpcomingPaymentsViewState) =
        prev.copy(mode = ScreenMode.DescriptionHidden)
}
