package app.config

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import ru.teltarel.mbdg.android.App

/**
 * Initializes Koin: sets the Android logger (errors only), declares [android.content.Context]
 * and [android.app.Application] as singles and loads the supplied module.
 *
 * @param app Instance of [App].
 * @param modules Module described for injection purposes.
 */
internal class KoinInitializer(
    private val app: App,
    private val modules: Module
) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        // Koin 2 times its INFO-level steps through a kotlin.time API that the current Kotlin
        // runtime no longer has, so it logs errors only.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(app)
        koinApplication.modules(modules)
    }

}
