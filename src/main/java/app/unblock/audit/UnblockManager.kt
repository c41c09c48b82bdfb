package app.unblock.audit

import android.util.Base64
import app.identification.PassportDataSource
import app.identification.model.DocumentState
import app.identification.model.PassportAttachment
import app.identification.model.UnblockOrderRequest
import app.productinfo.binders.isSixthDigitZero
import app.upload.FileRepository
import app.upload.UploadError
import app.upload.UploadSuccess
import app.upload.WebDawFileRepository
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.ForbiddenResourceUploadException
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.PassportUnblockProcessException

/**
 * Unblocking by passport: tells whether an order is already with the bank, and sends a new one —
 * the selfie and the passport pictures are uploaded first, then the passport's fields go with the
 * uploads' references, once (the state's id is the idempotence key).
 */
internal class UnblockManager(
    private val fileRepository: FileRepository,
    private val passportDataSource: PassportDataSource
) {

    suspend fun orderExists(): Boolean =
        passportDataSource.fetchIdentification().document?.state.let { it == DocumentState.CREATED || it == DocumentState.PENDING }

    /** Sends the order of [state]; a refused upload throws [ForbiddenResourceUploadException], any other failure [PassportUnblockProcessException]. */
    suspend fun sendOrder(state: UnblockState): UnblockResult {
        val selfie = state.selfie ?: throw PassportUnblockProcessException("No selfie was taken")
        val passport = state.passport ?: throw PassportUnblockProcessException("No passport was scanned")
        val attachments = mutableListOf(PassportAttachment(SELFIE, upload(selfie.name, selfie.content), true))
        passport.images.forEach { image ->
            attachments += PassportAttachment(image.name, upload("${image.name}.jpg", Base64.decode(image.value, Base64.DEFAULT)), image.recognized)
        }
        val response = passportDataSource.sendOrder(UnblockOrderRequest(passport.fields, attachments), state.id)
        return when {
            !response.code.isSixthDigitZero() -> UnblockResult.FAILED
            response.document?.state == DocumentState.CREATED -> UnblockResult.SUCCESS
            else -> UnblockResult.IN_PROGRESS
        }
    }

    private suspend fun upload(name: String, content: ByteArray): String =
        when (val result = (fileRepository as WebDawFileRepository).upload(name, content, name)) {
            is UploadSuccess -> result.fileReference
            is UploadError -> if (result.status == FORBIDDEN) {
                throw ForbiddenResourceUploadException("The bank refused the upload of $name: ${result.code}")
            } else {
                throw PassportUnblockProcessException("The upload of $name failed: ${result.code}")
            }
        }

    private companion object {
        const val SELFIE = "selfie"
        const val FORBIDDEN = 403
    }
}
