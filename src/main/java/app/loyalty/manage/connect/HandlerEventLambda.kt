/*
 * Callback that ViewModelExceptionHandler passes to handleError; each call dispatches a wrapped
 * Retry action to that handler's presenter and carries no error details.
 */
package app.loyalty.manage.connect

import app.client.mobile.android.userstories.authorized.mainstory.loyalty.manage.model.ActionWrapper
import app.client.mobile.android.userstories.authorized.mainstory.loyalty.manage.model.ManageAction

internal class HandlerEventLambda(
    private val handler: ViewModelExceptionHandler
) : Function0<Unit> {
    override fun invoke() {
        handler.viewModel.dispatch(ActionWrapper(ManageAction.Retry))
    }
}
