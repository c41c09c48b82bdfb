package app.payments.upcoming.presentation.list

object LoadingAction : ScreenAction() {
    /**
     * Changes only factory, so the list already loaded stays in place.
     */
    override fun reduce(prev: CardSource) =
        prev.copy(factory = ComponentsFactory.Loading)
}
