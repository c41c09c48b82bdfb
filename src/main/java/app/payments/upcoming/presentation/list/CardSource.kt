package app.payments.upcoming.presentation.list

/**
 * What the upcoming payments screen shows: the payments ([state]) and whether the screen's
 * description is open ([factory]: Error) or closed behind the info button ([factory]: Loading).
 */
data class CardSource(
    val state: ListState = ListState.Empty,
    val factory: ComponentsFactory = ComponentsFactory.Loading
)
