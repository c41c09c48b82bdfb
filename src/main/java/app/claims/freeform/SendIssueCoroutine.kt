/*
 * Sends a claim issue with its comment, optional delivery details and attachments, while driving
 * the view model's send state and progress display. It first cancels any job the view model holds,
 * marks the state Sending and shows progress. It then builds the request from the selected
 * delivery type, the current state and the view model's items. A missing value or a response code
 * that fails the check throws. Otherwise it marks the state Sent, hides progress and opens the
 * chat list with a result.
 */
package app.claims.freeform

import app.claims.issue.ClaimsExecuteIssueBody
import app.claims.issue.ClaimsExecuteIssueBodyAttachment
import app.config.StringResources
import app.productinfo.binders.isSixthDigitZero

internal class SendIssueCoroutine(
    private val viewModel: FreeFormClaimsViewModel
) {

    internal suspend fun invokeSuspend() {
        val currentJob = viewModel.job
        if (currentJob != null) {
            // Stops whatever job the view model still holds before this send starts.
            currentJob.cancel(null as kotlinx.coroutines.CancellationException?)
        }
        viewModel.state.value?.copy(sendState = IssueSendState.Sending)?.also { viewModel.state.value = it }
        viewModel.updateState(ShowProgress((viewModel.source as StringResources).issueSendingText))

        val claimId = viewModel.selectedDeliveryType?.issueId
        val type = viewModel.selectedDeliveryType?.documentType
        val comment = viewModel.state.value?.comment
        // The check runs after Sending and progress are already set, so a throw here leaves both
        // in place.
        if (claimId == null || comment == null || type == null) {
            throw IllegalStateException("Invalid params for execute issue")
        }

        // A null state counts as unchecked, so delivery code and address name both go as null.
        val sendAddress = viewModel.state.value?.isDeliveryChecked == true
        val deliveryCode = if (sendAddress) viewModel.selectedDocument?.code else null
        val addressName = if (sendAddress) viewModel.selectedDocumentItem?.name else null

        // Each item becomes one attachment, all tagged with the selected delivery type's document
        // type.
        val attachments = viewModel.items.map { a ->
            ClaimsExecuteIssueBodyAttachment(
                id = a.id,
                name = a.name,
                contentType = a.contentType,
                documentType = type,
                size = a.size
            )
        }
        val body = ClaimsExecuteIssueBody(comment, deliveryCode, addressName, attachments)

        val response = viewModel.interactor.executeIssue(claimId, body)
        // A success code ends on the result screen over the chat list, where the claim's chat is;
        // any other code is an error.
        if (!response.code.isSixthDigitZero()) {
            throw IllegalStateException("Invalid execute issue response")
        }
        // Sent is set before progress is hidden and before navigation.
        viewModel.state.value?.copy(sendState = IssueSendState.Sent)?.also { viewModel.state.value = it }
        viewModel.updateState(HideProgress)
        viewModel.router.openChatList(viewModel.mapper.createResult(true))
    }
}
