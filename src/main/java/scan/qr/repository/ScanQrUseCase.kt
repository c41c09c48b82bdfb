/*
 * Declares the use-case type that ScanQrUseCaseImpl implements; it has no members.
 */
package scan.qr.repository

interface ScanQrUseCase {
}
