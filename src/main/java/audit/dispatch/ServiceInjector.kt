/*
 * Function object that resolves the AppComponent from a Koin scope each time it is invoked,
 * passing along the optional qualifier and the lazily built parameters. Nothing is cached here, so
 * every call asks the scope again.
 */
package audit.dispatch

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceInjector(

        private val scope: Scope,
        private val qualifier: Qualifier? = null,
        private val parameters: (() -> DefinitionParameters)? = null

) : () -> AppComponent {

    override fun invoke(): AppComponent {

        return scope.get(
                clazz = AppComponent::class,
                qualifier = qualifier,
                parameters = parameters)

    }

}
