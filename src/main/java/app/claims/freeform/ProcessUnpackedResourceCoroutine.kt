package app.claims.freeform

import app.photo.ResourceFile
import app.upload.UploadSuccess

internal suspend fun FreeFormClaimsViewModel.processUnpackedResource(resourceFile: ResourceFile) {
    when (val uri = fileRepository.uploadFile(resourceFile.name, resourceFile.content)) {
        is UploadSuccess -> {
            fileItemMapper.map(uri.fileReference, resourceFile).let { newFile ->
                // The uploaded file goes after the already attached ones
                mutableListOf(newFile).apply { addAll(0, files) }.let { newFileList ->
                    files = newFileList
                    // Adding stays enabled only while fewer than 10 files are attached, so the
                    // tenth upload switches it off.
                    postState(ClaimsListState(files, files.size < 10))
                }
            }
        }

        else -> {
            // Any result other than UploadSuccess posts NoClaimsResult, and files keeps its
            // previous list.
            postState(NoClaimsResult)
        }
    }
}
