package app.nalog.list

/**
 * Переводит список налогов в состояние [ErrorState]
 *
 * @param viewModel - ViewModel списка налогов
 */
internal class DismissProgressAction (
	private val viewModel: NalogListViewModel
) : () -> Unit {

	/**
	 * Dismissing the progress leaves the list in ErrorState, not in its previous state.
	 */
	override fun invoke() {
		viewModel.reduceState(ErrorState)
	}
}
