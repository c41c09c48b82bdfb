/*
 * Uploads a picked file and, on success, adds the resulting attachment to the view model's item
 * list and publishes that list; any other upload result publishes NoClaimsResult and leaves the
 * list unchanged.
 */
package app.claims.freeform

import app.claims.AttachmentMapper
import app.photo.ResourceFile
import app.upload.UploadSuccess

internal suspend fun FreeFormClaimsViewModel.processUnpackedResource(resourceFile: ResourceFile) {
    when (val uri = fileInteractor.uploadFile(resourceFile.name, resourceFile.content)) {
        is UploadSuccess -> {
            AttachmentMapper().map(uri.fileReference, resourceFile).let { newFile ->
                // The uploaded file goes after the already attached ones
                mutableListOf(newFile).apply { addAll(0, items) }.let { newFileList ->
                    items = newFileList
                    // The flag is true while fewer than ten files are attached: with nine before
                    // this upload, size becomes ten and it turns false.
                    updateState(ClaimsListState(items, items.size < 10))
                }
            }
        }

        else -> {
            updateState(NoClaimsResult)
        }
    }
}
