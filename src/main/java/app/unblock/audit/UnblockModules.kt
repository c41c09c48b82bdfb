package app.unblock.audit

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.file.transfer.FileApiImpl
import app.upload.WebDawFileRepository
import java.util.WeakHashMap

private val modules = WeakHashMap<AppComponent, UnblockDependencies>()

/** The unblocking flow's parts, made once per DI root. */
internal val AppComponent.unblockModule: UnblockDependencies
    get() = synchronized(modules) {
        modules.getOrPut(this) {
            val component = this as AppComponentImpl
            UnblockDependencies(
                WebDawFileRepository(FileApiImpl(component.billboardClient.transport)),
                component.billboardClient,
                component.moduleMarker,
                component.auditInteractor
            )
        }
    }
