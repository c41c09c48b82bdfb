/*
 * Sends an error message with no text to the view model when the vendor exception handler calls
 * it.
 */
package app.payments.switchmap

import app.templates.list.ErrorMessage

internal class VendorErrorAction(
    private val handler: VendorExceptionHandler
) : () -> Unit {
    override fun invoke() {
        handler.viewModel.sendAction(ErrorMessage(null))
    }
}
