package app.unblock.audit

import app.analytics.AuditInteractor
import app.store.BillboardClient
import app.config.ModuleMarker
import app.identification.PassportDataSource
import app.upload.FileRepository

/**
 * Auxillary external dependencies factory
 */
internal class UnblockDependencies(
    fileRepository: FileRepository,
    clientApi: BillboardClient,
    sources: ModuleMarker,
    auditInteractor: AuditInteractor
) {
    /** App-specific configuration */
    val unblockSource = UnblockInfoSource(sources)

    /** Auditing the unblocking process */
    val auditor: UnblockAuditor = UnblockAuditor(auditInteractor)

    /** Binds the core dependencies */
    val unblockManager = UnblockManager(
        fileRepository, PassportDataSource(clientApi.transport)
    )

    /**
     * @return the unblocking manager
     */
    val manager: UnblockManager
        get() = unblockManager

    /** The flow's texts, under the name the screens use. */
    val source: UnblockInfoSource
        get() = unblockSource
}
