/*
 * Runnable posted to the main handler that reduces the current ViewState with one effect and
 * stores the result.
 */
package app.catalog.banner.viewmodel

import app.catalog.banner.ViewEffect

class ViewEffectDispatcher(
    private val viewModel: BannersViewModel,
    private val effect: ViewEffect
): Runnable {
    override fun run() {
        viewModel.viewState.value?.let { viewState ->
            viewModel.viewState.value = effect.reduce(viewState)
        }
    }
}
