package app.personaldata.domain

import androidx.lifecycle.MutableLiveData
import app.claims.usecase.ClaimUseCase
import app.personaldata.presentation.ClaimViewState

/** The rules of a personal-data claim: its drafts and how many files it takes. */
interface ChangePersonalDataInteractor {
    /** Whether the user already began the claim [id] in this session. */
    fun hasDraft(id: String?): Boolean

    fun canAddMore(count: Int): Boolean

    /** Whether the claim with [count] files and [comment] can be sent. */
    fun isAttachmentAllowed(count: Int, claimNumber: String?, comment: String): Boolean
}

/** Loads the claim through [useCase]; the draft is the claim state the app keeps ([draft]). */
class ClaimInteractorImpl(
    val useCase: ClaimUseCase,
    private val draft: MutableLiveData<ClaimViewState>
) : ChangePersonalDataInteractor {

    override fun hasDraft(id: String?) = id != null && draft.value?.issueId == id

    override fun canAddMore(count: Int) = count < MAX_ATTACHMENTS

    override fun isAttachmentAllowed(count: Int, claimNumber: String?, comment: String) =
        claimNumber != null && count in 1..MAX_ATTACHMENTS

    private companion object {
        const val MAX_ATTACHMENTS = 10
    }
}
