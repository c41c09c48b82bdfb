/*
 * Use case that receives a ScanQrRepository at construction and adds no methods of its own.
 */
package scan.qr.repository

class ScanQrUseCaseImpl(private val repository: ScanQrRepository) : ScanQrUseCase {

}
