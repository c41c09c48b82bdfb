package app.nalog.list

/**
 * Переводит список налогов в состояние [RefreshState]
 *
 * @param viewModel - ViewModel списка налогов
 */
internal class RefreshAction (
	private val viewModel: NalogListViewModel
) : () -> Unit {

	/**
	 * Each call reduces the list to RefreshState, and it takes no arguments.
	 */
	override fun invoke() {
		viewModel.reduceState(RefreshState)
	}
}
