/*
 * Takes one file chosen through the picker for the personal-data claim screen, shrinks large
 * images, uploads the file and applies the outcome to the shared view state. execute drives the
 * flow: it marks the state as loading, reads the file on the IO dispatcher, applies
 * ResourceUnpacked, then hands off to onResourceUnpacked for the upload. Every state write goes
 * through viewState, directly or via reduceState, and does nothing while that LiveData holds no
 * value. Failures before the upload go to handleError, which picks a dialog or an error flag;
 * failures during the upload only recompute whether adding is allowed.
 */
package app.personaldata.action

import timber.log.Timber
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.claims.AttachmentMapper
import app.claims.data.ClaimsRepository
import app.claims.freeform.picker.ResourcePicker
import app.claims.model.ClaimsFileErrorModel
import app.claims.presentation.ShowFileError
import app.config.ScreenSource
import app.personaldata.domain.ChangePersonalDataInteractor
import app.personaldata.presentation.AttachmentAllowed
import app.personaldata.presentation.AttachmentsLoaded
import app.personaldata.presentation.ClaimViewEvent
import app.personaldata.presentation.ClaimViewState
import app.personaldata.presentation.ResourceUnpacked
import app.personaldata.presentation.StateUpdate
import app.photo.ResourceFile
import app.rates.ui.DepositHolderFactory
import app.upload.UploadSuccess
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceFormatException
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceSizeException

/**
 * viewState is read and written at each step, and only the picking step switches to
 * Dispatchers.IO, so execute must be called from the main thread, where LiveData.setValue is
 * allowed.
 */
class AddAttachmentAction(private val source: ScreenSource,
                          private val fileInteractor: ClaimsRepository,
                          private val changePersonalDataInteractor: ChangePersonalDataInteractor,
                          private val mapper: AttachmentMapper,
                          private val viewEvent: ClaimViewEvent,
                          private val viewState: MutableLiveData<ClaimViewState>) {

    /**
     * Runs the whole add flow for one picker result. Any exception from picking, from compressing
     * or from the null check at the top of onResourceUnpacked ends in handleError.
     */
    suspend fun execute(data: Intent?) {
        try {
            viewState.run {
                value?.apply {
                    // Adding is blocked while the pick and upload run. A size or format error
                    // recomputes it.
                    setValue(copy(disabled = false, loading = true, error = false, addAttachmentAllowed = false))
                }
            }
            // resource is null when ResourcePicker returns null. That null still reaches
            // ResourceUnpacked, then fails checkNotNull in onResourceUnpacked, so it ends in the
            // generic error branch of handleError.
            val resource = withContext(Dispatchers.IO) {
                ResourcePicker.getResource(App.instance, data, MAX_RESOURCE_SIZE,
                        allowedExtensions, viewState.value?.pendingFile)?.let { resourceFile ->
                    // Only non-PDF files that are too large get recompressed
                    if (data?.data?.let { App.instance.contentResolver.getType(it) != "application/pdf"
                                    && it.path?.endsWith(".pdf", true) == false } == true
                            && resourceFile.content.size > COMPRESS_THRESHOLD) {
                        // Compression needs a non-PDF MIME type and a non-null URI path that does
                        // not end in .pdf. With a null path the check is false, so the file is
                        // kept as picked. For example, a 3 MB file at a path ending in .jpg is
                        // recompressed, while one ending in .PDF is not, since the suffix test
                        // ignores case.
                        compressToLimit(resourceFile)
                    } else {
                        resourceFile
                    }
                }
            }
            // ResourceUnpacked is applied before the upload starts, and the later
            // AttachmentsLoaded or AttachmentAllowed reduction builds on the state it leaves.
            reduceState(ResourceUnpacked(resource))
            onResourceUnpacked(resource)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private suspend fun onResourceUnpacked(resource: ResourceFile?) {
        checkNotNull(resource) { "Unpacked resource is null" }
        try {
            // Upload failures never reach handleError. A non-success result and a thrown exception
            // both end in the same AttachmentAllowed reduction, computed from the unchanged
            // attachment count.
            when (val uploadResult = DepositHolderFactory.uploadFile(
                    fileInteractor, resource.name, resource.content
            )) {
                is UploadSuccess -> {
                    val attachmentModel = mapper.map(uploadResult.fileReference, resource)

                    // The new attachment is appended to a copy of the current list, so the list
                    // held by the old state is not mutated. With no list yet, it becomes the only
                    // entry. For example, two existing attachments give a count of 3 for the
                    // checks below.
                    val attachments = viewState.value?.attachments
                            ?.toMutableList()?.also {
                        it.add(attachmentModel)
                    } ?: listOf(attachmentModel)

                    // Both checks use the count that includes the new file. first holds canAddMore
                    // and second holds isAttachmentAllowed, which also takes the claim number and
                    // the comment, with a null comment passed as empty.
                    val allowedActionModel = changePersonalDataInteractor.run {
                        canAddMore(attachments.size).let {
                            isAttachmentAllowed(attachments.size, viewState.value?.claimNumber, viewState.value?.comment ?: "").let { can ->
                                it to can
                            }
                        }
                    }
                    reduceState(
                            AttachmentsLoaded(attachments,
                                    allowedActionModel.first,
                                    allowedActionModel.second)
                    )
                }
                else -> {
                    val attachmentAllowed = changePersonalDataInteractor.isAttachmentAllowed(
                            viewState.value?.attachments?.size ?: 0,
                            viewState.value?.claimNumber, viewState.value?.comment ?: "")

                    reduceState(
                            AttachmentAllowed(attachmentAllowed)
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            val attachmentAllowed = changePersonalDataInteractor.isAttachmentAllowed(
                    viewState.value?.attachments?.size ?: 0,
                    viewState.value?.claimNumber, viewState.value?.comment ?: "")

            reduceState(
                    AttachmentAllowed(attachmentAllowed)
            )
        }
    }

    private fun handleError(e: Throwable) {
        Timber.e(e)
        // Size and format errors both clear loading and error and set disabled. They base
        // addAttachmentAllowed on canAddMore alone, then request a dialog whose texts come from
        // source.
        when (e) {
            is ResourceSizeException -> {
                viewState.value?.let { state ->
                    viewState.setValue(
                            state.copy(disabled = true, loading = false, error = false,
                                    addAttachmentAllowed = changePersonalDataInteractor.canAddMore(state.attachments?.size ?: 0))
                    )
                }
                // sendEvent is this class's own method. run only puts source in scope so its
                // dialog strings can be read without qualification.
                source.run {
                    sendEvent(fileSizeTitle, fileSizeMessage, fileSizeFirstChoice, cancelChoice)
                }
            }
            is ResourceFormatException -> {
                viewState.value?.let { state ->
                    viewState.setValue(
                            state.copy(disabled = true, loading = false, error = false,
                                    addAttachmentAllowed = changePersonalDataInteractor.canAddMore(state.attachments?.size ?: 0))
                    )
                }
                source.run {
                    sendEvent(fileFormatTitle, fileFormatMessage,
                            fileFormatFirstChoice, cancelChoice)
                }
            }
            else -> {
                // Unlike size and format errors, any other failure sets error. It also recomputes
                // whether adding is allowed.
                changePersonalDataInteractor.isAttachmentAllowed(viewState.value?.attachments?.size ?: 0,
                        viewState.value?.claimNumber, viewState.value?.comment ?: "").let { attachmentAllowed ->
                    viewState.value?.let { state ->
                        viewState.setValue(
                                state.copy(disabled = true, loading = false,
                                        error = true, addAttachmentAllowed = attachmentAllowed))
                    }
                }
            }
        }
    }

    private fun sendEvent(title: String, message: String,
                          firstChoice: String, cancelChoice: String) {
        // Like the state writes, this uses setValue, so it must run on the main thread.
        viewEvent.events.setValue(

                ShowFileError(ClaimsFileErrorModel(title, message,
                        firstChoice, cancelChoice))
        )
    }

    /**
     * Applies a StateUpdate to the current state. When viewState has no value yet, the update is
     * dropped.
     */
    private fun reduceState(update: StateUpdate) {
        viewState.value?.let { state ->
            viewState.setValue(
                    update.reduce(state)
            )
        }
    }

    // Re-encodes the image as JPEG with a growing sample size until it fits the limit
    private fun compressToLimit(resource: ResourceFile): ResourceFile {
        // Each pass decodes the original bytes, not the previous pass's output. inSampleSize is
        // twice sampleSize, which rises by one per pass, giving 2, 4, 6, 8 and so on. Re-encoding
        // is always at JPEG quality 100, so the size falls only through sampling.
        var sampleSize = 1
        val id = resource.id
        val name = resource.name
        var data = resource.content
        while (data.size > COMPRESS_THRESHOLD) {
            val opts = BitmapFactory.Options()
            opts.inSampleSize = sampleSize * 2
            val bitmap = BitmapFactory.decodeByteArray(resource.content, 0,
                    resource.content.size, opts)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            data = baos.toByteArray()
            sampleSize++
        }
        // The picked file's id and name are kept; only the bytes change.
        return ResourceFile(id, name, data)
    }

    companion object {

        // Largest file accepted from the picker (15 MB)
        private const val MAX_RESOURCE_SIZE = 15728640

        // Size (1 MB) above which non-PDF files are recompressed
        private const val COMPRESS_THRESHOLD = 1048576

        /**
         * PDF passes this filter, but execute never recompresses a file it sees as PDF.
         */
        private val allowedExtensions = setOf("jpeg", "jpg", "png", "pdf")
    }
}
