/*
 * Acts as the Koin factory for AppComponent. It ignores the scope and the parameters and builds
 * the component from the owner's app and that app's user session.
 */
package app.config

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ServiceDefinition(private val owner: KoinModuleDefinition) :
    (Scope, DefinitionParameters) -> AppComponent {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppComponent {
        val app = owner.app
        return app.createAppComponent(app.userSession())
    }
}
