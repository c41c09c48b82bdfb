/*
 * Validates one template field again when it loses focus and publishes the result. The work runs
 * as a coroutine in the view model's scope, so failures go to the view model's error handler. The
 * listener holds only a position in the view model's component list.
 */
package app.payments.switchmap

import app.templates.list.ComponentChanged
import kotlinx.coroutines.launch

internal class FocusChangeListener(
    private val viewModel: TemplateVendorEditViewModel,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        viewModel.scope.launch(viewModel.errorHandler) {
            val components = viewModel.components
            val component = components?.getOrNull(index)
            // Gaining focus does nothing, and so does an index outside the list, because getOrNull
            // then gives null.
            if (hasFocus.not() && component != null) {
                val updated = component.copy(
                    errorText = viewModel.validate(
                        component = component,
                        value = component.value
                    )
                )
                // The validated copy is stored before the action is sent, so the list and the UI
                // agree.
                viewModel.components?.set(index, updated)
                viewModel.sendAction(
                    ComponentChanged(
                        index = index,
                        component = updated,
                        templateId = viewModel.templateId,
                        templateName = viewModel.templateName
                    )
                )
            }
        }
    }
}
