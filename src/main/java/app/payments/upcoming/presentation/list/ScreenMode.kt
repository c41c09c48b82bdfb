package app.payments.upcoming.presentation.list

/**
 * Whether the screen's description is hidden or shown, kept apart from the list state.
 */
sealed class ScreenMode {
    object DescriptionHidden : ScreenMode()
    object DescriptionShown : ScreenMode()
}
