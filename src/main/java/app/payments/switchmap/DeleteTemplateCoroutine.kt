/*
 * Deletes a template through the view model's remote repository and reacts to the error code it
 * returns. A loading state is shown first, and every branch ends by setting ScreenReady.
 */
package app.payments.switchmap

import app.payments.switchmap.model.DeleteTemplateRequest
import app.templates.list.ScreenLoading
import app.templates.list.ScreenReady
import app.util.sendEvent

public class DeleteTemplateCoroutine(
    private val viewModel: TemplateVendorEditViewModel,
    private val request: DeleteTemplateRequest
) {

    public suspend fun run() {
        // The loading state is set before the suspending delete call, so it stays visible while
        // the request runs.
        viewModel.setState(ScreenLoading(viewModel.getResources().getLoadingMessage()))

        val response = viewModel.getRepository().deleteTemplate(request.getTemplateId())
        val errorCode = response.getErrorCode()

        // A null error code takes the same path as an unknown one: a generic error with no
        // message.
        if (errorCode != null) {
            when (errorCode) {
                "OPNT.00003" -> {
                    // Only this code removes the local copy, and it does so before
                    // TemplateDeletedEvent is sent.
                    viewModel.getLocalRepository().deleteTemplate(request.getTemplateId())
                    viewModel.getHolder().events.sendEvent(TemplateDeletedEvent)
                    viewModel.setState(ScreenReady)
                }
                "OPNT.12013", "OPNT.12014" -> {
                    // These two codes show the delete-specific message from resources.
                    viewModel.getHolder().showError(viewModel.getResources().getDeleteErrorMessage())
                    viewModel.setState(ScreenReady)
                }
                else -> {
                    viewModel.getHolder().showError()
                    viewModel.setState(ScreenReady)
                }
            }
        } else {
            viewModel.getHolder().showError()
            viewModel.setState(ScreenReady)
        }
    }
}
