/*
 * Runs the start-up sequence in order: cards are initialised, their result is reduced into the
 * state, and only then are vendors loaded.
 */
package autopay.create.viewmodel

import autopay.create.action.VendorsResult
import kotlinx.coroutines.CoroutineScope

internal class InitCoroutine(
	scope: CoroutineScope,
	viewModel: MobileAutoPayViewModel
) {

	private val viewModel: MobileAutoPayViewModel

	suspend fun invokeSuspend() {
		val result: VendorsResult = viewModel.initCards()
		viewModel.reduceState(result)
		viewModel.loadVendors()
	}

	init {
		this.viewModel = viewModel
	}
}
