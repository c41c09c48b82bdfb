/*
 * Stores edits to a template field's text in the view model.
 */
package app.payments.switchmap

import kotlinx.coroutines.launch

internal class TemplateNameChangeHandler(
    private val viewModel: TemplateVendorEditViewModel,
    private val index: Int
) : (CharSequence?) -> Unit {
    override fun invoke(name: CharSequence?) {
        // The text is copied to a String right away, before the coroutine runs, and null stays
        // null.
        val resultText = name?.toString()

        // setField runs with the view model's error handler.
        viewModel.scope.launch(viewModel.errorHandler) {
            viewModel.setField(
                index = index,
                value = resultText
            )
        }
    }
}
