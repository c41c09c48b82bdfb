/*
 * Submits the claim held in the shared view state and routes to a success result, or publishes a
 * failure result. execute sets the waiting flag and reads issue id, document type, description,
 * recipient flag and attachments from the current state. It sends them through the repository and
 * dispatches a success ClaimModel built from the response id. Two specific exception types become
 * ClaimResultState values on viewEvent.resultEvent. The finally block always applies
 * ClaimCancelEvent, and any other exception reaches the caller after it.
 */
package app.personaldata.action

import app.claims.repository.ClaimRepository
import app.config.ModuleMarker
import app.config.StringResources
import app.personaldata.domain.model.ClaimRequest
import app.personaldata.presentation.ClaimCancelEvent
import app.personaldata.presentation.ClaimMapper
import app.personaldata.presentation.ClaimResultState
import app.personaldata.presentation.ClaimRouter
import app.personaldata.presentation.ClaimViewEvent
import app.personaldata.presentation.ClaimViewState
import app.personaldata.presentation.StateUpdate
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.domain.ErrorResultClaimsChangeDataExecuted
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.domain.FailedResultClaimsChangeDataExecuted

internal class SendClaimAction constructor(
        private val source: ModuleMarker,
        private val router: ClaimRouter,
        private val interactor: ClaimRepository,
        private val mapper: ClaimMapper,
        private val viewState: MutableLiveData<ClaimViewState>,
        private val viewEvent: ClaimViewEvent
) {

    /**
     * Applies the update only when a current state exists, deriving the new state from it.
     */
    fun updateState(update: StateUpdate) {
        viewState.value?.let { viewState.setValue(update.update(it)) }
    }

    suspend fun execute() {
        try {
            // If the state is null, the flag is not set and the issueId check below throws.
            viewState.value?.let { viewState.setValue(it.copy(isWaitingForResponse = true)) }
            // A missing issue id or document type raises IllegalStateException. Neither catch
            // handles it, so it propagates once finally has run.
            val issueId = viewState.value?.issueId
                    ?: error("SendClaimAction.execute must be available only after issueId is defined")
            val documentType = viewState.value?.documentType
                    ?: error("SendClaimAction.execute must be available only after documentType is defined")
            // Description and isForMe may be null and are passed into ClaimRequest unchanged.
            val description = viewState.value?.description
            val isForMe = viewState.value?.isForMe
            // Each attachment is mapped together with the document type. The list stays null when
            // the state has no attachments.
            val attachments = viewState.value?.attachments?.map { mapper.mapAttachment(it, documentType) }
            router.dispatch(
                    interactor.sendClaimRequest(
                            issueId,
                            ClaimRequest(
                                    description,
                                    isForMe,
                                    attachments
                            )
                    ).run {
                        // The success model takes its title from the string resources and its id
                        // from the repository response.
                        ClaimModel(
                                TransferStatus.SUCCESS,
                                (source as StringResources).claimSentTitle,
                                null,
                                null,
                                null,
                                this.id,
                                false
                        )
                    }
            )
        } catch (exception: ErrorResultClaimsChangeDataExecuted) {
            // Reported as not sent with the error message; both isDataChanged and isFailed are
            // false.
            Timber.e(exception)
            viewEvent.resultEvent.setValue(
                    ClaimResultState(
                            isDataChanged = false,
                            isFailed = false,
                            header = (source as StringResources).claimNotSentTitle,
                            errorText = source.claimErrorMessage
                    )
            )
        } catch (exception: FailedResultClaimsChangeDataExecuted) {
            // Reported as not sent with the failed message; here both isDataChanged and isFailed
            // are true.
            Timber.e(exception)
            viewEvent.resultEvent.setValue(
                    ClaimResultState(
                            isDataChanged = true,
                            isFailed = true,
                            header = (source as StringResources).claimNotSentTitle,
                            errorText = source.claimFailedMessage
                    )
            )
        } finally {
            // the waiting state is left whatever the outcome
            updateState(ClaimCancelEvent)
        }
    }
}
