/*
 * Lets a Koin scope act as a lazy AppComponent supplier, resolving it anew from the scope with the
 * stored qualifier and parameters on each call.
 */
package app.ixvelor.work

import app.client.di.AppComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceLazyGetter(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> AppComponent {
    override fun invoke(): AppComponent {
        return scope.get(AppComponent::class, qualifier, parameters)
    }
}
