/*
 * Suspend wrapper whose only step is to reload the vendors through the view model.
 */
package autopay.create.viewmodel

internal class LoadVendorsCoroutine(viewModel: MobileAutoPayViewModel) {

	private val viewModel: MobileAutoPayViewModel

	suspend fun invokeSuspend() {
		viewModel.loadVendors()
	}

	init {
		this.viewModel = viewModel
	}
}
