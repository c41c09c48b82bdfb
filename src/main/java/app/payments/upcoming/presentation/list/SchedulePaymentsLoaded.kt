package app.payments.upcoming.presentation.list

import app.payments.upcoming.domain.model.UpcomingPaymentModel

internal data class SchedulePaymentsLoaded(
    val list: List<UpcomingPaymentModel>
) : ScreenAction() {

    /**
     * Replaces only the list state; an earlier mode stays set.
     */
    override fun reduce(prev: UpcomingPaymentsViewState) =
        prev.copy(state = ListState.Loaded(list))

}
