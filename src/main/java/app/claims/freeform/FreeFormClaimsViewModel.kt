/*
 * Runs the state side of a free-form claim screen: all screen data lives in one immutable
 * ClaimsState held by `state`, and each change either copies the current value with new fields or
 * passes it through a ClaimsStateChange reducer in updateState. Construction at once runs
 * InitClaimsLambda, and onIssueLoaded seeds the chosen delivery type, the address and a generated
 * comment from a ClaimsCreateIssueData. Async work goes through launch with coroutine objects, and
 * file jobs get their own exception handlers that end in handleFileError. One-shot dialogs and
 * prompts are pushed through LiveEvent fields that the screen reads as plain LiveData.
 */
package app.claims.freeform

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.claims.repository.ClaimRepository
import app.claims.data.ClaimsRepository
import app.claims.freeform.contract.FreeFormClaimsContract
import app.claims.issue.ClaimsCreateIssueAddress
import app.claims.issue.ClaimsCreateIssueData
import app.claims.issue.ClaimsCreateIssueDeliveryType
import app.claims.model.ClaimsAttachmentModel
import app.claims.model.ClaimsFileErrorModel
import app.claims.presentation.DoNotAskAgainEventArgs
import app.claims.presentation.SelectDeliveryAddressEventArgs
import app.claims.presentation.SelectDeliveryTypeEventArgs
import app.claims.presentation.ShowFileErrorEventArgs
import app.claims.presentation.ShowRepeatableFatalEventArgs
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import ru.teltarel.mbdg.android.navigation.runWithContext
import app.photo.ResourceFile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceFormatException
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceSizeException

class FreeFormClaimsViewModel(
    internal val router: ClaimsNavigation,
    internal val source: ModuleMarker,
    internal val interactor: ClaimRepository,
    internal val fileInteractor: ClaimsRepository,
    internal val mapper: ClaimsMapper,
    internal val requestId: String?,
    internal val requestCreateDate: Long?
) : BaseViewModel(), FragmentAware<Fragment>, FreeFormClaimsContract {

    companion object {
        /**
         * Set lookups are case-sensitive, so only these exact lowercase spellings match.
         */
        internal val ALLOWED_EXTENSIONS =
            HashSet(listOf("jpeg", "jpg", "png", "pdf"))
    }

    /**
     * Starts from a default ClaimsState. Every update reads the current value and assigns a new
     * copy, and each guards with `?.` so nothing happens while the value is null.
     */
    val state = MutableLiveData(ClaimsState())

    /**
     * Holds the routine that onInit runs. It starts as InitClaimsLambda and is replaced by
     * ResetClaimsLambda in onRetry, so later onInit calls repeat whichever one was set last.
     */
    private var onInitCallback: (() -> Unit)? = null
    /**
     * Invoked by onFatalRetry. While null, a fatal retry only switches sendState to Sending.
     */
    internal var onRetryCallback: (() -> Unit)? = null
    /**
     * After onIssueLoaded this is the first delivery type, and selectedDocumentItem is its first
     * address; either is null when its list is null or empty.
     */
    internal var selectedDocument: ClaimsCreateIssueDeliveryType? = null
    internal var selectedDocumentItem: ClaimsCreateIssueAddress? = null
    internal var comment = ""
    internal var items: List<ClaimsAttachmentModel> = ArrayList()
    internal var fileUri: Uri? = null
    /**
     * Each onIntentReceived or attachResource call overwrites this reference with the newest file
     * job.
     */
    internal var job: Job? = null
    internal var selectedDeliveryType: ClaimsCreateIssueData? = null

    /**
     * Each event pair keeps the writable LiveEvent internal or private and exposes the same object
     * as read-only LiveData.
     */
    internal val selectDeliveryTypeEvents = LiveEvent<SelectDeliveryTypeEventArgs>()
    val selectDeliveryTypeLiveEvents: LiveData<SelectDeliveryTypeEventArgs> =
        selectDeliveryTypeEvents

    internal val selectDeliveryAddressEvents = LiveEvent<SelectDeliveryAddressEventArgs>()
    val selectDeliveryAddressLiveEvents: LiveData<SelectDeliveryAddressEventArgs> =
        selectDeliveryAddressEvents

    internal val showRepeatableFatalEvents = LiveEvent<ShowRepeatableFatalEventArgs>()
    val showRepeatableFatalLiveEvents: LiveData<ShowRepeatableFatalEventArgs> =
        showRepeatableFatalEvents

    private val showFileErrorEvents = LiveEvent<ShowFileErrorEventArgs>()
    val showFileErrorLiveEvents: LiveData<ShowFileErrorEventArgs> =
        showFileErrorEvents

    private val doNotAskAgainEvents = LiveEvent<DoNotAskAgainEventArgs>()
    val doNotAskAgainLiveEvents: LiveData<DoNotAskAgainEventArgs> =
        doNotAskAgainEvents

    init {
        onInitCallback = InitClaimsLambda(this)
        onInitCallback?.invoke()
    }

    /**
     * Marks loading as failed, then opens an error claim built from the string resources.
     * Navigation happens even when `state` is null, and the cast throws if source is not a
     * StringResources.
     */
    override fun handleError(throwable: Throwable) {
        state.value?.copy(loadState = ClaimsLoadState.Error)?.also { state.value = it }
        val strings = source as StringResources
        val freeFormClaim = mapper.map(strings.claimNotSentTitle, strings.claimErrorMessage, strings.closeButtonTitle)
        router.openFreeFormClaim(freeFormClaim)
    }

    /**
     * Swaps the callback before running it, so a later onInit also resets instead of doing a fresh
     * init.
     */
    fun onRetry() {
        onInitCallback = ResetClaimsLambda(this)
        onInitCallback?.invoke()
    }

    /** Drops the attached files and opens the claim's issue again. */
    internal fun resetClaims() {
        // Attachments are cleared first so the rerun init starts with none. The new
        // InitClaimsLambda is not stored, so onInitCallback is unchanged.
        items = emptyList()
        InitClaimsLambda(this).invoke()
    }

    fun onFatalRetry() {
        // Switches to Sending before the retry callback runs, so the screen shows progress even
        // when the callback is null.
        state.value?.copy(sendState = IssueSendState.Sending)?.also { state.value = it }
        onRetryCallback?.invoke()
    }

    fun onDoNotAskAgainConfirmed() {
        (router as ClaimsNavigator).navigationContext.runWithContext(AppSettingsScreen)
    }

    fun loadDeliveryTypes() {
        launch(block = LoadDeliveryTypesCoroutine(this))
    }

    fun loadDeliveryAddresses() {
        launch(block = LoadDeliveryAddressesCoroutine(this))
    }

    fun onInit() {
        onInitCallback?.invoke()
    }

    internal fun submitClaim() {
        // The only entry that runs its coroutine object through invokeSuspend inside a lambda, not
        // by passing it as the launch block.
        launch { SendIssueCoroutine(this@FreeFormClaimsViewModel).invokeSuspend() }
    }

    override fun attach(context: Fragment) {
        // The local copy lets `is` smart-cast. The forward happens only when the router implements
        // FragmentAware, and the cast is unchecked because the type argument is erased.
        val router = router
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun onCommentChanged(text: CharSequence?) {
        // Hands the reducer the new text (null when text is null) together with the stored
        // comment; the `comment` field itself is not updated here.
        updateState(CommentChanged(text?.toString(), comment))
    }

    fun setLoading(isLoading: Boolean) {
        state.value?.copy(isLoading = isLoading)?.also { state.value = it }
    }

    fun onNeedToAskDoNotAgain(needToAsk: Boolean) {
        // The settings screen opens only when needToAsk is false. The cast throws if the router is
        // not a ClaimsNavigator.
        if (!needToAsk) {
            (router as ClaimsNavigator).navigationContext.runWithContext(AppSettingsScreen)
        }
    }

    fun onClaimIdSelected(id: String) {
        launch(block = ClaimIdSelectedCoroutine(this, id))
    }

    fun onDocumentNameSelected(name: String) {
        // Takes the first address whose name matches. With no match the previous item stays, and
        // the state always mirrors the current item's value, or null.
        selectedDocument?.addresses?.find { it.name == name }?.let { selectedDocumentItem = it }
        state.value?.copy(deliveryAddress = selectedDocumentItem?.value)?.also { state.value = it }
    }

    fun onCodeEntered(code: String) {
        launch(block = CodeEnteredCoroutine(this, code))
    }

    internal fun onDeliveryAddressSelected() {
        launch(block = DeliveryAddressCoroutine(this))
    }

    override fun setFileUri(fileUri: Uri?) {
        this.fileUri = fileUri
    }

    override fun onPermissionsResult(all: Set<String>, doNotAskAgain: Set<String>) {
        // Every requested permission was denied with "do not ask again"
        if (all.size == doNotAskAgain.size) doNotAskAgainEvents.value = DoNotAskAgainEventArgs()
    }

    fun showFileError(errDialogHeader: String, errDialogDescription: String, confirmButton: String,
                      cancelButton: String) {
        showFileErrorEvents.value = ShowFileErrorEventArgs(ClaimsFileErrorModel(errDialogHeader,
                errDialogDescription, confirmButton, cancelButton))
    }

    internal fun updateState(change: ClaimsStateChange) {
        // The reducer always receives the current state, and no change applies while the value is
        // null.
        state.value?.let { currentState ->
            state.value = change.reduce(currentState)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        job = launch(ClaimsExceptionHandler(CoroutineExceptionHandler.Key, this),
                block = { unpackResource(intent) })
    }

    internal fun attachResource(res: ResourceFile) {
        job = launch(ProcessResourceExceptionHandler(CoroutineExceptionHandler.Key, this),
                block = { processUnpackedResource(res) })
    }

    internal fun handleFileError(throwable: Throwable?) {
        // Size and format failures return sendState to Idle and show the matching dialog. Any
        // other throwable, including null, sets sendState to Sent.
        if (throwable is ResourceSizeException) {
            state.value?.copy(sendState = IssueSendState.Idle)?.also { state.value = it }
            val strings = source as StringResources
            showFileError(strings.fileSizeTitle, strings.fileSizeMessage,
                    strings.fileSizeFirstChoice, strings.cancelText)
        } else if (throwable is ResourceFormatException) {
            state.value?.copy(sendState = IssueSendState.Idle)?.also { state.value = it }
            val strings = source as StringResources
            showFileError(strings.fileFormatTitle, strings.fileFormatMessage,
                    strings.fileFormatFirstChoice, strings.cancelText)
        } else {
            state.value?.copy(sendState = IssueSendState.Sent)?.also { state.value = it }
        }
    }

    internal fun onIssueLoaded(issue: ClaimsCreateIssueData) {
        val strings = source as StringResources
        selectedDocument = issue.deliveryType?.firstOrNull()
        selectedDocumentItem = selectedDocument?.addresses?.firstOrNull()
        // Templates use %1, %2 and %3 as placeholders for the name parts
        comment = if (issue.middleName == null) {
            strings.summaryTemplate.replace("%1", issue.firstName).replace("%2", issue.lastName)
        } else {
            strings.summaryWithMiddleNameTemplate.replace("%1", issue.firstName).replace("%2", issue.middleName)
                    .replace("%3", issue.lastName)
        }

        // Send is enabled only when the generated comment is not blank.
        state.value?.copy(
                comment = comment,
                isSendEnabled = comment.isNotBlank(),
                commentHint = issue.descriptionHint,
                fileHint = issue.attachHint,
                deliveryType = selectedDocument?.name,
                deliveryTypeHint = selectedDocument?.hint,
                deliveryAddress = selectedDocumentItem?.value
        )?.also { state.value = it }
    }
}
