/*
 * Sends an error message with no text to the view model when an exception handler calls it.
 */
package app.payments.switchmap

import app.templates.list.ErrorMessage

internal class TemplateErrorAction(private val handler: TemplateEditExceptionHandler) : () -> Unit {
    override fun invoke() {
        handler.viewModel.sendAction(action = ErrorMessage(null))
    }
}
