/*
 * Registers one single AppComponent that ServiceDefinition builds, and also binds it to
 * AppComponent2, so both types resolve to the same instance.
 */
package app.config

import app.client.di.AppComponent
import app.client.di.AppComponent2
import org.koin.dsl.bind
import org.koin.core.module.Module
import ru.teltarel.mbdg.android.App

internal class KoinModuleDefinition(val app: App) : (Module) -> Unit {
    override fun invoke(module: Module) {
        val definition = ServiceDefinition(this)
        module.single<AppComponent>(definition = definition) bind AppComponent2::class
    }
}
