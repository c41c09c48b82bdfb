package app.claims.freeform

import app.claims.freeform.ClaimsNavigation
import app.claims.issue.ClaimsExecuteIssueBody
import app.claims.issue.ClaimsExecuteIssueBodyAttachment
import app.claims.issue.ClaimRemoteSource
import app.claims.issue.ClaimRepositoryImpl
import app.config.StringResources
import app.productinfo.binders.isCardInput

internal class SendIssueCoroutine(
    private val viewModel: FreeFormClaimsViewModel
) {

    internal suspend fun invokeSuspend() {
        val currentJob = viewModel.job
        if (currentJob != null) {
            // Cancels any previously stored job before this send starts.
            currentJob.cancel(null as kotlinx.coroutines.CancellationException?)
        }
        viewModel.setState(IssueSendState.Idle)
        viewModel.setProgress(ShowProgress((viewModel.strings as StringResources).issueSendingText))

        val claimId = viewModel.selectedClaimModel?.firstName
        val type = viewModel.selectedClaimModel?.id
        val customerId = viewModel.state.value?.customerId
        // Nothing is sent unless all three values are present.
        if (claimId == null || customerId == null || type == null) {
            throw IllegalStateException("Invalid params for execute issue")
        }

        // Delivery code and address go into the body only when delivery is required; a missing
        // state counts as not required.
        val sendAddress = viewModel.state.value?.deliveryRequired == true
        val deliveryCode = if (sendAddress) viewModel.deliveryType?.code else null
        val addressName = if (sendAddress) viewModel.address?.name else null

        val repo = viewModel.repository
        val attachments = viewModel.attachments.map { a ->
            ClaimsExecuteIssueBodyAttachment(
                id = a.id,
                filename = a.name,
                contentType = a.contentType,
                claimId = type,
                size = a.size
            )
        }
        val body = ClaimsExecuteIssueBody(customerId, deliveryCode, addressName, attachments)

        val response = ((repo as ClaimRepositoryImpl).remoteSource as ClaimRemoteSource).executeIssue(claimId, body)
        val code = response.id
        // A card-input code with an id opens the returned claim model; without an id it is an
        // error. Any other code ends with a successful result.
        if (isCardInput(response.code) && code != null) {
            val screen = viewModel.router
            val formModel = viewModel.claimUseCase.getClaimModel(code)
            (screen as ClaimsRouter).onClaimModelReady(formModel)
        } else {
            if (isCardInput(response.code)) {
                throw IllegalStateException("Invalid execute issue response")
            }
            viewModel.navigation.send(ClaimsNavigation(viewModel.claimUseCase.createResult(true)))
        }

        viewModel.setProgress(HideProgress)
    }
}
