package app.payments.upcoming.presentation.list

/**
 * Marks a loading or error mode, kept apart from the list state.
 */
sealed class ComponentsFactory {
    object Loading : ComponentsFactory()
    object Error : ComponentsFactory()
}
