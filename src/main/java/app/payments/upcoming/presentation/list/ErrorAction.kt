package app.payments.upcoming.presentation.list

object ErrorAction : ScreenAction() {
    /**
     * Sets only the error factory; the loaded list state remains.
     */
    override fun reduce(prev: CardSource) = prev.copy(factory = ComponentsFactory.Error)
}
