/*
 * Saves edits to a template by signalling the start, switching state to Loading, and sending the
 * icon, type, name and built details to repository.edit. The result code then decides between a
 * success event and a failure event. On success, any returned data expires the cached creation
 * data in templateStore and is passed to ViewUtils.notifyTemplateChanged with its template id.
 */
package app.payments.switchmap

import app.template.data.TemplateDataModel
import app.template.data.TemplateEditModel
import app.bank.mobile.android.userstories.authorized.moneytransfers.template.presentation.events.SaveStarted
import app.bank.mobile.android.userstories.authorized.moneytransfers.template.presentation.events.SaveSucceeded
import app.bank.mobile.android.userstories.authorized.moneytransfers.template.presentation.events.ShowFailed
import app.bank.mobile.android.userstories.authorized.moneytransfers.template.presentation.events.TemplateEditState
import app.ui.util.ViewUtils

suspend fun TemplateEditViewModel.saveTemplate(template: TemplateDataModel) {
    sendEvent(SaveStarted)
    state.value = TemplateEditState.Loading
    template.run {
        repository.edit(
            templateId = templateId,
            data = TemplateEditModel(
                    icon = icon(),
                    type = operationType,
                    name = templateName(),
                    xml = paymentBuilder().buildDetails(detailsA(), detailsB())
            )
        ).also { result ->
            when(result.code) {
                "OPNT.00002" -> {
                    // A success result with no data still sends SaveSucceeded.
                    result.data?.also {
                        templateStore.creationDataExpired(it)
                        ViewUtils.notifyTemplateChanged(0L, it.templateId)
                    }
                    sendEvent(SaveSucceeded)
                }
                "OPNT.12010",
                "OPNT.12011",
                "OPNT.12012" -> {
                    // These three codes show the invalid-data message, while any other code sends
                    // ShowFailed with no message.
                    sendEvent(ShowFailed(resources.errorTemplateCreationDataInvalid))
                }
                else -> sendEvent(ShowFailed(null))
            }
        }
    }
}
