/*
 * Tells the view model to show its generic message when the exception handler asks for it.
 */
package app.payments.switchmap

import app.templates.list.ShowMessage

internal class ShowMessageAction(private val handler: TemplateEditExceptionHandler) : () -> Unit {
    override fun invoke() {
        handler.viewModel.sendAction(action = ShowMessage)
    }
}
