package app.claims.freeform

import app.claims.model.ClaimsAttachmentModel

/** What the free-form claim form shows. */
data class ClaimsState(
    val comment: String? = null,
    val commentHint: String? = null,
    val fileHint: String? = null,
    val files: List<ClaimsAttachmentModel> = emptyList(),
    val isAddFileVisible: Boolean = true,
    val isDeliveryChecked: Boolean = false,
    val deliveryType: String? = null,
    val deliveryTypeHint: String? = null,
    val deliveryAddress: String? = null,
    val isSendEnabled: Boolean = false,
    val sendState: IssueSendState = IssueSendState.Idle,
    val loadState: ClaimsLoadState = ClaimsLoadState.Idle,
    val isLoading: Boolean = false
)

/** The progress over the form: shown with its [Loading.title], hidden, or the load failed. */
sealed class ClaimsLoadState {
    class Loading(val title: String?) : ClaimsLoadState()
    object Idle : ClaimsLoadState()
    object Error : ClaimsLoadState()
}

/** A change of the form's state. */
abstract class ClaimsStateChange {
    abstract fun reduce(state: ClaimsState): ClaimsState
}

/** The comment typed over the [summary] it started from; it can be sent while it has text. */
class CommentChanged(private val text: String?, val summary: String) : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(comment = text, isSendEnabled = !text.isNullOrBlank())
}

/** The progress with [title] over the form. */
class ShowProgress(private val title: String?) : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(loadState = ClaimsLoadState.Loading(title))
}

/** The progress gone. */
object HideProgress : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(loadState = ClaimsLoadState.Idle)
}

/** A picked file is read and uploaded: its row shows it loading and no file can be added meanwhile. */
object ClaimsLoadingState : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(isLoading = true, isAddFileVisible = false)
}

/** The uploaded [files]; more can be added while [canAdd]. */
class ClaimsListState(private val files: List<ClaimsAttachmentModel>, private val canAdd: Boolean) : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(files = files, isAddFileVisible = canAdd, isLoading = false)
}

/** The upload failed: the files stay as they were. */
object NoClaimsResult : ClaimsStateChange() {
    override fun reduce(state: ClaimsState) = state.copy(isLoading = false, isAddFileVisible = state.files.size < 10)
}
