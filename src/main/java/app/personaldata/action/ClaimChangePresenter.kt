/*
 * Loads a claim by issue id and turns it into a draft-created or draft-updated change on the
 * shared view state. Any exception becomes an error update instead. Every change goes through
 * updateState, so nothing is applied while the LiveData holds no value.
 */
package app.personaldata.action

import app.personaldata.domain.ChangePersonalDataInteractor
import app.personaldata.domain.ClaimInteractorImpl
import app.personaldata.presentation.ClaimDraftCreated
import app.personaldata.presentation.ClaimDraftUpdated
import app.personaldata.presentation.ClaimErrorAction
import app.personaldata.presentation.ClaimViewState
import app.personaldata.presentation.StateUpdate
import androidx.lifecycle.MutableLiveData

internal class ClaimChangePresenter constructor(
        private val interactor: ChangePersonalDataInteractor,
        private val viewState: MutableLiveData<ClaimViewState>
) {

    /**
     * Nothing is applied when viewState.value gives null, and the update builds the new state from
     * the current one.
     */
    fun updateState(update: StateUpdate) {
        this.viewState.value?.let { viewState.setValue(update.update(it)) }
    }

    /**
     * Marks the state as loading and clears both error flags before the claim is fetched, so a
     * retry starts from a clean state.
     */
    suspend fun sendClaim(issueId: String) {
        try {
            viewState.value?.let {
                viewState.setValue(
                        it.copy(
                                isLoading = true,
                                isLoadingError = false,
                                isSendError = false
                        )
                )
            }
            // the claim is loaded through the interactor's own use case
            val entity = (interactor as ClaimInteractorImpl).useCase.execute(issueId)
            // This flag picks the update type: true when the interactor already holds a draft for
            // this claim id, so the draft is updated rather than created.
            val isExist: Boolean = interactor.hasDraft(entity.id)
            // A claim without a document type throws IllegalStateException here, which the catch
            // below turns into ClaimErrorAction.
            val documentType = entity.documentType ?: error("documentType must be defined")
            // Both branches carry the same five fields and differ only in the update type.
            val update: StateUpdate = if (isExist) {
                ClaimDraftUpdated(
                        claimDescription = entity.description,
                        claimId = entity.id,
                        claimType = documentType,
                        claimIsForMe = entity.isPersonal,
                        claimHeader = entity.title
                )
            } else {
                ClaimDraftCreated(
                        claimDescription = entity.description,
                        claimId = entity.id,
                        claimType = documentType,
                        claimIsForMe = entity.isPersonal,
                        claimHeader = entity.title
                )
            }
            updateState(update)
        } catch (throwable: Exception) {
            // This catches any Exception from the cast, the use case, hasDraft or the missing-type
            // check. If the state is null at that moment, even the error goes unapplied.
            updateState(ClaimErrorAction)
        }
    }
}
