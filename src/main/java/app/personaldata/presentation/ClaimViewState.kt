package app.personaldata.presentation

import app.claim.model.ClaimModel
import app.claims.model.ClaimsAttachmentModel
import app.livedata.LiveEvent
import app.photo.ResourceFile

/**
 * The personal-data claim as the screen shows it: the bank's issue, the text of the change (begun
 * with the bank's data, edited by the user) and the attached files, and the flags of loading,
 * sending and adding files.
 */
data class ClaimViewState(
    val issueId: String? = null,
    val documentType: String? = null,
    val header: String? = null,
    val description: String? = null,
    val isForMe: Boolean? = null,
    val attachments: List<ClaimsAttachmentModel>? = null,
    val pendingFile: ResourceFile? = null,
    val isLoading: Boolean = false,
    val isLoadingError: Boolean = false,
    val isSendError: Boolean = false,
    val isWaitingForResponse: Boolean = false,
    val disabled: Boolean = false,
    val loading: Boolean = false,
    val error: Boolean = false,
    val addAttachmentAllowed: Boolean = true,
    val sendAllowed: Boolean = false
) {
    /** The user's text of the change, which the bank's issue begins with ([description]). */
    val comment: String?
        get() = description

    /** The issue's number, once the bank has given it. */
    val claimNumber: String?
        get() = issueId
}

/** One change of [ClaimViewState], made from the current one. */
interface StateUpdate {
    fun update(state: ClaimViewState): ClaimViewState

    fun reduce(state: ClaimViewState) = update(state)
}

/** The bank's issue, new to this session: the comment and files start empty. */
data class ClaimDraftCreated(
    val claimDescription: String?,
    val claimId: String?,
    val claimType: String,
    val claimIsForMe: Boolean?,
    val claimHeader: String?
) : StateUpdate {
    override fun update(state: ClaimViewState) = ClaimViewState(
        issueId = claimId, documentType = claimType, header = claimHeader,
        description = claimDescription, isForMe = claimIsForMe
    )
}

/** The bank's issue that the user already began: the comment and files are kept. */
data class ClaimDraftUpdated(
    val claimDescription: String?,
    val claimId: String?,
    val claimType: String,
    val claimIsForMe: Boolean?,
    val claimHeader: String?
) : StateUpdate {
    override fun update(state: ClaimViewState) = state.copy(
        issueId = claimId, documentType = claimType, header = claimHeader,
        description = state.description ?: claimDescription, isForMe = claimIsForMe, isLoading = false
    )
}

/** The issue could not be loaded. */
object ClaimErrorAction : StateUpdate {
    override fun update(state: ClaimViewState) = state.copy(isLoading = false, isLoadingError = true)
}

/** The bank has answered the sending. */
object ClaimCancelEvent : StateUpdate {
    override fun update(state: ClaimViewState) = state.copy(isWaitingForResponse = false)
}

/** A picked file was read. */
class ResourceUnpacked(private val resource: ResourceFile?) : StateUpdate {
    override fun update(state: ClaimViewState) = state.copy(pendingFile = resource)
}

/** A file was uploaded and is attached. */
class AttachmentsLoaded(
    private val attachments: List<ClaimsAttachmentModel>,
    private val canAddMore: Boolean,
    private val isAttachmentAllowed: Boolean
) : StateUpdate {
    override fun update(state: ClaimViewState) = state.copy(
        attachments = attachments, pendingFile = null, loading = false, disabled = false,
        addAttachmentAllowed = canAddMore, sendAllowed = isAttachmentAllowed
    )
}

/** The upload failed: the files stay as they were. */
class AttachmentAllowed(private val allowed: Boolean) : StateUpdate {
    override fun update(state: ClaimViewState) =
        state.copy(pendingFile = null, loading = false, disabled = false, addAttachmentAllowed = allowed)
}

/** How the sending ended when it did not reach the result screen. */
data class ClaimResultState(
    val isDataChanged: Boolean,
    val isFailed: Boolean,
    val header: String,
    val errorText: String
)

/** The screen's one-off events: file errors and the sending's failures. */
class ClaimViewEvent {
    val events = LiveEvent<Any>()
    val resultEvent = LiveEvent<ClaimResultState>()
}

/** Opens the result of a sent claim. */
interface ClaimRouter {
    fun dispatch(model: ClaimModel)
}

/** An attached file as the claim sends it, with the kind of document the claim is about. */
class ClaimMapper {
    fun mapAttachment(attachment: ClaimsAttachmentModel, documentType: String) = data.model.claims.ClaimAttachment(
        attachment.name, attachment.contentType, documentType, attachment.size, attachment.id
    )
}
