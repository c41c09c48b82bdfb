/*
 * Callback that, when invoked, opens the failed screen through the view model's router.
 */
package autopay.create.viewmodel

import ui.autopay.navigation.AutoPayNavigator

class InitCallback(private val viewModel: MobileAutoPayViewModel) : () -> Unit {
	override fun invoke() {
		(viewModel.router as AutoPayNavigator).showFailedScreen()
	}
}
