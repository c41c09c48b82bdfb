/*
 * Wraps the view model's card initialisation as a suspend call and returns its VendorsResult
 * unchanged.
 */
package autopay.create.viewmodel

import autopay.create.action.VendorsResult

internal class InitCardsCoroutine(viewModel: MobileAutoPayViewModel) {

	private val viewModel: MobileAutoPayViewModel

	suspend fun invokeSuspend(): VendorsResult {
		return viewModel.initCards()
	}

	init {
		this.viewModel = viewModel
	}
}
