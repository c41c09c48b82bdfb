/*
 * Wraps the QR string that ScanQrRepositoryImpl.recognition maps and sends to the service.
 */
package scan.qr.repository.model

data class RecognitionBody(val qrString: String)
