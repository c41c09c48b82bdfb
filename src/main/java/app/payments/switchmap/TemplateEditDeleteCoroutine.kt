/*
 * Deletes a template on the server and updates the local store and the screen from the result
 * code. It must run in a coroutine because the API call suspends.
 */
package app.payments.switchmap

import app.template.data.TemplateDataModel
import app.templates.events.TemplateChangeNotifier
import app.templates.list.CloseEvent
import app.templates.list.ConfirmAction
import app.templates.list.ErrorMessage
import app.templates.list.LoadingState

internal suspend fun TemplateEditViewModel.deleteTemplate(
    template: TemplateDataModel
) {
    sendAction(action = ConfirmAction)
    // The spinner appears only after the confirm action has been sent.
    loadingState.setState(state = LoadingState.Visible)

    val templateId = template.templateId
    val operationResponse = templateApi.deleteTemplate(templateId)
    // The spinner is hidden before the branch, so it is hidden for every result code that comes
    // back.
    loadingState.setState(state = LoadingState.Hidden)

    when (operationResponse.resultCode) {
        "OPNT.00003" -> {
            // The template leaves the local store only on this code, and only then does the screen
            // close and other listeners hear of the change.
            templateStore.removeTemplate(templateId)
            sendAction(action = CloseEvent)
            TemplateChangeNotifier.onTemplateChanged(0L, null)
        }
        "OPNT.12013", "OPNT.12014" -> sendAction(action = ErrorMessage(resources.unknownError))
        else -> sendAction(action = ErrorMessage(null))
    }
}
