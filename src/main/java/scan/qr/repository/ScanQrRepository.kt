/*
 * Declares the repository type that ScanQrRepositoryImpl implements; it has no members.
 */
package scan.qr.repository

interface ScanQrRepository {
}
