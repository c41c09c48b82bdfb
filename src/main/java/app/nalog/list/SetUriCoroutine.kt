package app.nalog.list

import kotlinx.coroutines.CoroutineScope

/**
 * Корутина setUri: загружает налоги по uri и обрабатывает результат
 *
 * @param viewModel - ViewModel списка налогов
 * @param uri - uri для загрузки налогов
 */
internal class SetUriCoroutine (
	private val viewModel: NalogListViewModel,
	private val uri: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// LoadingState is set before the upload starts, so the screen shows loading for the whole
		// request.
		viewModel.reduceState(LoadingState)
		// An exception thrown here is handled by the scope's handler, not by this class.
		viewModel.uploadNalogsAndProcess(uri)
	}
}
