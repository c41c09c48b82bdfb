package app.identification

import app.identification.api.IdentificationApiImpl
import app.identification.dto.IdentificationDataRequestDto
import app.identification.dto.ImageDataDto
import app.identification.dto.ScanDataDto
import app.identification.model.DocumentState
import app.identification.model.IdentificationDocument
import app.identification.model.IdentificationResponse
import app.identification.model.UnblockOrderRequest
import app.identification.dto.UserResultResponseDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.base.client.api.request.ApiManager

/**
 * The bank's identification of a blocked client: the unblocking order under way (if any), and
 * the sending of a new one (the passport's fields and the uploaded pictures' references).
 */
class PassportDataSource(manager: ApiManager) {

    private val api = IdentificationApiImpl(manager)

    suspend fun fetchIdentification(): IdentificationResponse = api.fetchIdentification().toResponse()

    suspend fun sendOrder(order: UnblockOrderRequest, idempotenceKey: String): IdentificationResponse =
        api.sendIdentificationData(
            IdentificationDataRequestDto(
                scanData = order.passportFields.map { ScanDataDto(it.name, it.value, it.recognized) },
                attachment = order.attachments.map { ImageDataDto(it.name, it.reference, it.accepted) }
            ),
            idempotenceKey
        ).toResponse()

    private fun UserResultResponseDto.toResponse() = IdentificationResponse(
        id = result?.id,
        status = result?.status ?: 0,
        code = result?.code.orEmpty(),
        document = data?.documentId?.let { id ->
            IdentificationDocument(
                id = id,
                createdAt = data?.timestamp?.let { runCatching { SimpleDateFormat(DATE_FORMAT, Locale.US).parse(it) }.getOrNull() } ?: Date(),
                state = DocumentState.values().firstOrNull { it.name == data?.state } ?: DocumentState.NONE
            )
        }
    )

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
