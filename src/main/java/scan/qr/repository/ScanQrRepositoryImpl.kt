/*
 * Runs one recognition round trip: a RecognitionBody is mapped to the service's request type,
 * passed to QrRecognitionService.recognition, and the reply is mapped into a RecognitionResult by
 * a separate response mapper.
 */
package scan.qr.repository

import ru.teltarel.mbdg.android.client_sdk.services.QrRecognitionService
import scan.qr.mapper.RecognitionBodyMapper
import scan.qr.mapper.RecognitionResponseMapper
import scan.qr.repository.model.RecognitionBody
import scan.qr.repository.model.RecognitionResult

class ScanQrRepositoryImpl(private val service: QrRecognitionService, private val dataMapper: RecognitionResponseMapper, private val bodyMapper: RecognitionBodyMapper) : ScanQrRepository {

    /**
     * The three steps run in a fixed order because each one feeds the next. Nothing here catches
     * errors, so a failure in either mapper or in the service reaches the caller unchanged.
     */
    suspend fun recognition(body: RecognitionBody): RecognitionResult {
        val dtoBody = bodyMapper.map(body)
        val result = service.recognition(dtoBody)
        return dataMapper.map(result)
    }
}
