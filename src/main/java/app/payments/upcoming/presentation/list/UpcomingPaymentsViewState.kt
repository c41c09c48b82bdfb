package app.payments.upcoming.presentation.list

/**
 * What the upcoming payments screen shows: the payments ([state]) and whether the screen's
 * description is open ([mode]: DescriptionShown) or closed behind the info button ([mode]: DescriptionHidden).
 */
data class UpcomingPaymentsViewState(
    val state: ListState = ListState.Empty,
    val mode: ScreenMode = ScreenMode.DescriptionHidden
)
