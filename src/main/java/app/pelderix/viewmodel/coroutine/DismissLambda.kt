/*
 * Callable that hands its view model to ViewUtils.dismiss when invoked.
 */
package app.pelderix.viewmodel.coroutine

import app.ui.util.ViewUtils

class DismissLambda(private val viewModel: PeldeRixViewModel) : () -> Unit{
    override fun invoke() {
        ViewUtils.dismiss(viewModel)
    }
}
