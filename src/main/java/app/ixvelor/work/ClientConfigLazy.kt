/*
 * Adapts a Koin scope, an optional qualifier and an optional parameter supplier into a no-argument
 * function returning AppComponent; this class caches nothing, so each invoke queries the scope
 * again.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the app component from the Koin scope.
internal class ClientConfigLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        // The qualifier and parameter supplier go to Koin unchanged, so a null qualifier means the
        // unqualified definition.
        return scope.get(
            clazz = AppComponent::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
