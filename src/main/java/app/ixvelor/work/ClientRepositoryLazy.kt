/*
 * Turns a Koin scope, a nullable qualifier and a nullable parameter supplier into a callable that
 * fetches AppComponent; every invoke asks the scope afresh instead of storing a result.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the app component from the Koin scope.
internal class ClientRepositoryLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // The lookup is by AppComponent's class, so the qualifier only matters when several such
        // definitions are registered.
        return scope.get(
            clazz = AppComponent::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
