package app.payments.upcoming.presentation.list

import app.payments.upcoming.domain.model.UpcomingPaymentModel

internal data class SchedulePaymentsLoaded(
    val list: List<UpcomingPaymentModel>
) : ScreenAction() {

    /**
     * Replaces only the list state; an earlier Loading or Error factory stays set.
     */
    override fun reduce(prev: CardSource) =
        prev.copy(state = ListState.Loaded(list))

}
